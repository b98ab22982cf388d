// Stand-in for the Downjoy channel SDK's sign-in listener.
package com.downjoy;

import android.os.Bundle;

public abstract class CallbackListener {

	public abstract void onLoginSuccess(Bundle bundle);

	public abstract void onLoginError(DownjoyError error);

	public abstract void onError(Error error);

	public void onLogoutSuccess() {
	}
}
