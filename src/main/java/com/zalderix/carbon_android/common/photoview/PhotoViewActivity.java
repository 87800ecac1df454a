/*
 * A full-screen image viewer that reads a start index, a crop flag and either a list of image URLs
 * or a single URL from its intent extras, then pages through the images with a ViewPager. Each
 * page is a PhotoView that Glide fills when the adapter creates it, and tapping the photo closes
 * the activity. A text label shows the one-based current position over the total and is refreshed
 * whenever a page is selected.
 */
package com.zalderix.carbon_android.common.photoview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalderix.carbon_android.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片显示Activity
 */
public class PhotoViewActivity extends FragmentActivity {

    //图片ViewPager
    private HackyViewPager viewPager;
    //页码显示
    private TextView textView;
    //初始的位置
    private int initialIndex;//开始看到的位置索引
    //图片资源信息
    private List<String> img_urls;
    private boolean crop;
    //图片view的list
    private ArrayList<ImageView> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        initShowPhoto();
        // img_urls is still null only when there were no extras; finish() has then already been
        // called, so the views are not set up.
        if (img_urls == null) {
            return;
        }
        initView();//初始化view
    }

    /**
     * 初始化数据，获取传递参数
     */
    private void initShowPhoto() {
        Bundle bundle = getIntent().getExtras();//获取传递的参数
        if (bundle == null) {
            finish();
        } else {
            // Defaults are index 0 and crop false when those extras are absent.
            initialIndex = bundle.getInt("arg1", 0);//获取传递过来的图片索引
            crop = bundle.getBoolean("arg2", false);
            // Unchecked cast: arg3 must hold a serialized List of String.
            img_urls = (List<String>) bundle.getSerializable("arg3");//图片地址集合
            String url = bundle.getString("arg4");//图片地址
            //判断
            if (img_urls == null) { //未传入图片地址集合时，使用单张图片地址
                // Without arg3, arg4 gives a one-element list; if that is also missing the list
                // stays empty and the pager has no pages.
                img_urls = new ArrayList<>();
                if (url != null)
                    img_urls.add(url);
            }

        }
    }

    /**
     * 初始化VIew
     */
    private void initView() {
        viewPager = findViewById(R.id.ViewPager);//图片ViewPager
        textView = findViewById(R.id.text);//图片相册数量显示
        mList = new ArrayList<>();
        /**
         * 初始化适配器
         */
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Page count follows img_urls, e.g. three URLs give pages 0 to 2.
                return img_urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the PhotoView itself, since instantiateItem returns the view
                // it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is built whenever the pager asks for a page; ViewPager keeps
                // only pages near the current one and removes the others through destroyItem, so
                // revisiting a page loads it again.
                PhotoView photoView = new PhotoView(PhotoViewActivity.this);
                Glide.with(PhotoViewActivity.this)
                        .load(img_urls.get(position))
                        .into(photoView);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // Any tap on the photo closes the viewer.
                        finish();
                    }

                    public void onOutsidePhotoTap() {

                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // mList tracks the pages currently attached; destroyItem removes the same object.
                mList.add(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int postion, Object object) {
                container.removeView((View) object);
                mList.remove(object);
            }
        };
        //更新页码信息
        textView.setText((initialIndex + 1) + "/" + img_urls.size());
        // The label is set before the adapter is attached: initialIndex 2 with five URLs shows
        // 3/5.
        viewPager.setAdapter(adapter);//设置适配器
        // Jumps to the start page; the page listener below calls setSelect as well.
        setSelect(initialIndex);//设置显示项目
        //设置view滑动事件监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label uses the one-based position, e.g. position 0 of five shows 1/5.
                setSelect(position);
                textView.setText((position + 1) + "/" + img_urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //设置显示项目
    public void setSelect(int position) {
        viewPager.setCurrentItem(position);
    }
}
