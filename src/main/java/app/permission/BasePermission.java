/*
 * Holds per-permission state read by callers: three nullable Integer codes plus requested and
 * granted flags. Subclasses must list the permission strings and may set the rationale and denied
 * codes; any caller can mark the request as made through setRequested. isSupported answers true
 * unless a subclass overrides it.
 */
package app.permission;

public abstract class BasePermission {

	private Integer grantCode;
	private Integer rationaleCode;
	private Integer deniedCode;

	private boolean requested;
	private boolean granted;


	public final Integer getGrantCode() {
		return grantCode;
	}

	public abstract String[] getPermissions();

	public final Integer getRationaleCode() {
		return rationaleCode;
	}

	public final Integer getDeniedCode() {
		return deniedCode;
	}

	public final boolean isGranted() {
		return granted;
	}

	public final boolean isRequested() {
		return requested;
	}

	public boolean isSupported() {
		return true;
	}

	protected final void setRationaleCode(final Integer rationaleCode) {
		this.rationaleCode = rationaleCode;
	}

	protected final void setDeniedCode(final Integer deniedCode) {
		this.deniedCode = deniedCode;
	}

	public final void setRequested(boolean requested) {
		this.requested = requested;
	}

}
