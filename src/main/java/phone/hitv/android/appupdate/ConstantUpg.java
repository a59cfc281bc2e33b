/*
 * Groups the update module's shared codes as constants in nested classes: stages, operation types,
 * update flags, reply statuses, error kinds, upgrade results and broadcast action strings.
 * IfInstallDialog compares a reply's update flag with UpdategFlag.FORCE and the stored operation
 * type with OperationType.BUTTON to decide what the dialog shows. It then passes
 * UpdategStage.INSTALL and an UpgradeResult value to ReportLog.report.
 */
package phone.hitv.android.appupdate;

public class ConstantUpg {
	public static final String tag = "AppUpdate";
	
	public class UpdategStage
	{
		public static final int CHECK = 5;
		public static final int DOWNLOAD =10;
		public static final int INSTALL = 15;
	}
	
	public class OperationType
	{
		public static final int AUTO = 1;
		public static final int BUTTON = 2;
		public static final int SLIENT = 3;
	}
	
	public class UpdategFlag
	{
		public static final int NO = 0;
		public static final int NORMAL = 1;
		public static final int FORCE = 2;
	}
	
	public class ReplyStatus
	{
		public static final int SUCCESS = 0;
		public static final int FAILED = 1;
	}
	
	public class Error
	{
		public static final int OUTOFSPACE = 0;
		public static final int DOWNLOADING_OUTOFSPACE = 1;
		public static final int DOWNLOADING_NETWORK = 2;
	}
	
	public class UpgradeResult
	{
		/**
		 * UpgradeResult counts success as 1, the reverse of ReplyStatus, so the two sets of values
		 * cannot be swapped for each other.
		 */
		public static final int FAILED=0;
		public static final int SUCCESS = 1;
	}
	
	public class BroadcastAction
	{
		public static final String DOWNLOADERROR = "com.zalmevik.hicloud.update.startdownload";
		public static final String LAUNCHINSTALL = "com.zalmevik.hicloud.update.launchinstall";
		public static final String APPUPGRADEREPLY = "com.zalmevik.hicloud.update.appUpgradeReply";

		public static final String INSTALLINSILENTERROR = "com.zalmevik.hicloud.update.installinsilenterror";
		
		public static final String FINISHAPP = "com.zalmevik.hicloud.update.finishapp";

		/** After the package name: the host's signature permission, which only its own senders hold. */
		public static final String PERMISSION = ".permission.UPDATE";
	}
}
