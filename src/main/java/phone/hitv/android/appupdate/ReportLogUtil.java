/*
 * Lazily created singleton holding the one ReportLog implementation; IfInstallDialog reads it when
 * constructed, so setLogService must run first or reports are skipped.
 */
package phone.hitv.android.appupdate;

/**
 * 异常日志上报工具类
 */
public class ReportLogUtil {

	private ReportLog logService;

	private static ReportLogUtil logUtil;

	private ReportLogUtil() {
	}

	/**
	 * 获取日志处理对象
	 */
	public ReportLog getLogService() {
		return logService;
	}

	/**
	 * 设置日志处理对象
	 */
	public void setLogService(ReportLog logService) {
		this.logService = logService;
	}

	/**
	 * 获取实例
	 */
	public static ReportLogUtil getInstance() {

		if (null == logUtil) {
			logUtil = new ReportLogUtil();
		}

		return logUtil;
	}

}
