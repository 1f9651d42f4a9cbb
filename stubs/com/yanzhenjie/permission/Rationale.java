// Stand-in for the permission library (com.yanzhenjie.permission): a held-back request that the user may go on with or drop.
package com.yanzhenjie.permission;

public interface Rationale {

    void resume();

    void cancel();
}
