/*
 * Renders the pull-up footer of a SwipeToLoadLayout list: the container calls these callbacks as a
 * load-more gesture moves, loads and finishes, and each callback only switches the prompt text and
 * the visibility of the spinner and success icon. The three views are found in onFinishInflate, so
 * the footer must come from a layout holding those ids before any callback runs.
 */
package com.evvirio.qyhl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

  private TextView tvLoadMore;
  private ImageView ivSuccess;
  private ProgressBar progressBar;

  /**
   * Pull distance in pixels, read once from a dimension resource, at which releasing will start a
   * load.
   */
  private int mFooterHeight;

  public ClassicLoadMoreFooterView(Context context) {
    this(context, null);
  }

  public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
    ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
    progressBar = (ProgressBar) findViewById(R.id.progressbar);
  }

  @Override
  public void onPrepare() {
    ivSuccess.setVisibility(GONE);
  }

  @Override
  public void onMove(int y, boolean isComplete, boolean automatic) {
    // Once a load has completed the text is left alone, so the finished message stays while the
    // footer slides back. Example: with a 60 px height, y = -72 gives 72 >= 60 and shows the
    // release prompt, while y = -30 shows the pull prompt.
    if (!isComplete) {
      ivSuccess.setVisibility(GONE);
      progressBar.setVisibility(GONE);
      // pulled past the footer height: releasing will trigger loading
      if (-y >= mFooterHeight) {
        tvLoadMore.setText("松开加载更多");
      } else {
        tvLoadMore.setText("上拉加载更多");
      }
    }
  }

  @Override
  public void onLoadMore() {
    // The spinner stays visible until onComplete hides it; nothing else shows it again.
    tvLoadMore.setText("正在加载...");
    progressBar.setVisibility(VISIBLE);
  }

  @Override
  public void onRelease() {
  }

  @Override
  public void onComplete() {
    // The success icon shown here is hidden again by onReset or onPrepare before the next pull.
    tvLoadMore.setText("加载完成");
    progressBar.setVisibility(GONE);
    ivSuccess.setVisibility(VISIBLE);
  }

  @Override
  public void onReset() {
    ivSuccess.setVisibility(GONE);
  }
}
