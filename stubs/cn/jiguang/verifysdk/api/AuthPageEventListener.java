// Stand-in for JVerification's auth page event listener (cn.jiguang.verifysdk.api.AuthPageEventListener):
// receives the events of the one-tap login page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
