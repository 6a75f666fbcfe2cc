/*
 * Callbacks PullLoadLayout makes on release: onRefresh after pull-down, onLoadMore with a page
 * number.
 */
package com.calnotor.uilib;

public abstract interface OnLoadingListener
{
  public abstract void onLoadMore(int loadPage);

  public abstract void onRefresh();
}
