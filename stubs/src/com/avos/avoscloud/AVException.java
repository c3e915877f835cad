// Stand-in for LeanCloud's AVException: the error handed to callbacks (the stand-in never fails).
package com.avos.avoscloud;

public class AVException extends Exception {}
