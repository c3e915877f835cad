// Stand-in for LeanCloud's SaveCallback: told when a background save is done (null = success).
package com.avos.avoscloud;

public interface SaveCallback {
    void done(AVException e);
}
