package phone.hitv.android.appupdate.bean;

/**
 * Where the update package is kept: the folder (ending in "/") and its disk, 1 = flash, 2 = SD card.
 */
public class FilePathInfo {
	private String filePath;
	private int diskType;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getDiskType() {
		return diskType;
	}

	public void setDiskType(int diskType) {
		this.diskType = diskType;
	}
}
