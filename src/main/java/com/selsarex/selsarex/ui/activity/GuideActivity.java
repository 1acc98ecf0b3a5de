/*
 * Shows a swipeable guide of three full-screen images and then opens the home screen. The home
 * screen opens either on a tap on the last page's image or on a drag on the last page that ends
 * without the pager settling. initView builds every page view once into listPagerView, and
 * MyAdapter then adds and removes those same instances as the pager asks. The scroll listener
 * keeps misScrolled across callbacks to tell a drag that settled from one that did not.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    public static final String TAG = "MCSGuideActivity";

    ViewPager viewPager;
    List<View> listPagerView = new ArrayList<View>();
    private int[] viewPicArray = new int[]{R.drawable.guide_pic_one,R.drawable.guide_pic_two,R.drawable.guide_pic_three,};
    private boolean misScrolled;
    /**
     * Held so the anonymous listeners below can hand the activity to UIHelper.
     */
    Context context=this;
    @Override
    protected void initView() {
        super.initView();
        viewPager=(ViewPager) findViewById(R.id.guide_viewpager);
        for (int i = 0; i < viewPicArray.length; i++) {
            // Only the final page, index 2 of 3, is inflated from a layout with a clickable image;
            // the earlier pages are bare views with the picture as background.
            if (i == viewPicArray.length - 1) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_last_guide, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_bg);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UIHelper.toHomeActivity(context);
                    }
                });
                imageView.setBackgroundResource(viewPicArray[i]);
                listPagerView.add(view);
            }else {
                View view = new View(mActivity);
                view.setBackgroundResource(viewPicArray[i]);
                listPagerView.add(view);
            }
        }
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // IDLE opens home only on the last page and only if the latest state before it
                    // was DRAGGING, since SETTLING sets misScrolled back to true. A drag that
                    // passes through SETTLING therefore never triggers it. Setting misScrolled to
                    // true afterwards keeps a repeated IDLE from firing again.
                    case ViewPager.SCROLL_STATE_IDLE:
                        //当前为最后一页，并且是从滑动状态到停止状态
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount()-1 && !misScrolled) {
                            UIHelper.toHomeActivity(context);
                        }
                        misScrolled = true;

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                        misScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                        misScrolled = true;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // The adapter is attached after the listener; getCount reads listPagerView, which is
        // already filled above.
        viewPager.setAdapter(new MyAdapter());
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide_main;
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int rspCode) {

    }

    @Override
    public void httpErrorHandler(BaseResponse response, int requestType) {

    }

    /**
     * instantiateItem returns the page view itself as the page object, so isViewFromObject can
     * compare by identity and destroyItem removes that same prebuilt view.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return listPagerView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(listPagerView.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(listPagerView.get(position));
            return listPagerView.get(position);
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
