/*
 * Stand-in for the older Universal Image Loader name of its simple loading listener (the served
 * 1.9.5 keeps it in core.listener, and two versions cannot be on one class path): the served class.
 */
package com.nostra13.universalimageloader.core.assist;

public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
