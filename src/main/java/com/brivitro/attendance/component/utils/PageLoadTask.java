/*
 * Runs one page load off the main thread through a Delegate. doInBackground calls load with the
 * stored page number and size on a worker thread. onPostExecute then passes the resulting list to
 * complete on the main thread. The task keeps no state beyond those three constructor values.
 */
package com.brivitro.attendance.component.utils;

import android.os.AsyncTask;

import java.util.List;

public class PageLoadTask extends AsyncTask<Void, Integer, List> {

  private int page;

  private int pageSize;

  private Delegate mDelegate;

  public PageLoadTask(int page, int pageSize, Delegate delegate) {
    this.page = page;
    this.pageSize = pageSize;
    this.mDelegate = delegate;
  }

  @Override
  protected List doInBackground(Void... voids) {
    return mDelegate.load(page, pageSize);
  }

  @Override
  protected void onPostExecute(List list) {
    super.onPostExecute(list);
    mDelegate.complete(list);
  }


  public interface Delegate {
    /**
     * 加载
     * @param pageNumber
     * @param pageSize
     * @return
     */
    List load(int pageNumber, int pageSize);

    /**
     * 完成
     * @param data
     */
    void complete(List data);
  }
}
