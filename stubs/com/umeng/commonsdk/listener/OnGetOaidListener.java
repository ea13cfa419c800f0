// Stand-in for Umeng's OAID listener (see UMConfigure): the callback type UMConfigure.getOaid takes.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
