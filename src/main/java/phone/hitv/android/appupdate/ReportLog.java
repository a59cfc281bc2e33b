package phone.hitv.android.appupdate;

/**
 * 异常日志上报处理类，集成模块实现此类，在上报日志方法进行日志上报处理
 */
public interface ReportLog {

	/**
	 * 实现此方法，进行日志上报处理
	 * 
	 * @param reportType
	 *            上报类型
	 * @param operationType
	 *            操作类型
	 * @param status
	 *            状态
	 * @param time
	 *            执行时间
	 * @param result
	 *            结果
	 */
	public void report(int reportType, int operationType, int status,
			String time, String result);
}
