/*
 * Stand-in for the hidden framework callback android.content.pm.IPackageInstallObserver, which the
 * android-all jar does not hold: the interface and its Stub base class, so that the silent installer
 * (SilenceInstallThread) compiles. Nothing here installs; the framework call it is handed to is absent
 * on current platforms, so the installer reports a failure.
 */
package android.content.pm;

public interface IPackageInstallObserver {

	void packageInstalled(String packageName, int returnCode);

	abstract class Stub implements IPackageInstallObserver {
	}
}
