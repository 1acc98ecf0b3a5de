/*
 * Wraps the Universal Image Loader singleton: init builds one global configuration (thread pool,
 * memory share, disk cache under the external pictures directory, default display options), and
 * ImageLoader needs that configuration before any display or load call. The three preset option
 * sets differ only in the placeholder drawable. That drawable is shown while loading, for an empty
 * URI and on failure. The full display and load overloads forward to ImageLoader unchanged, and
 * the shorter ones fill in the default preset.
 */
package com.selsarex.selsarex.controller;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.XTApplication;
import com.selsarex.selsarex.util.PathUtils;

import java.io.File;
import java.io.IOException;

public class UILController {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the limit passed to the LRU disk cache.
     */
    private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;   // 硬盘最大缓存值（Byte）
    private static final int THREAD_POOL_SIZE = 6;                      // 线程池大小
    private static final int FADE_IN_TIME_MILLS = 100;                  // 显示图片时渐显动画时间
    /**
     * With a 64 MB heap limit, 15 percent gives the memory cache about 9.6 MB.
     */
    private static final int MEMORY_CACHE_SIZE_PERCENTAGE = 15;         // 内存缓存占最大内存总大小的比例

    /**
     * Set only after ImageLoader.init returns, so later calls to init skip building and applying a
     * second configuration.
     */
    private static boolean afterInit = false;        // 是否初始化完成

    /** 初始化配置 */
    public static void init() {
        if (!afterInit) {
            ImageLoader.getInstance().init(initUILConfig());
            afterInit = true;
        }
    }

    private static ImageLoaderConfiguration initUILConfig() {
        ImageLoaderConfiguration.Builder builder =
                new ImageLoaderConfiguration.Builder(XTApplication.getXtApplication());
        // Up to six images load at once, and queued requests start in the order they were
        // submitted.
        builder.threadPoolSize(THREAD_POOL_SIZE);                       // 异步加载线程池的大小
        builder.threadPriority(Thread.NORM_PRIORITY);                   // 线程优先级
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);         // 线程池内加载的任务队列处理顺序
        // 防止在内存缓存中存在同样一个 URI 对应两个不同大小的图片
        builder.denyCacheImageMultipleSizesInMemory();
        // 内存缓存大小占 JVM 最大可分配内存大小的比值
        builder.memoryCacheSizePercentage(MEMORY_CACHE_SIZE_PERCENTAGE);
        // 控件可以图片缓存在硬盘中，使用自定义的缓存路径
        try {
            // The LRU cache constructor can throw IOException. In that case the fallback keeps the
            // same directory but has no size cap, so stored files are not held to the 100 MB
            // limit.
            builder.diskCache(
                    new LruDiscCache(
                            new File(PathUtils.externalPictures()),
                            new Md5FileNameGenerator(),
                            MAX_DISK_CACHE_SIZE));
        } catch (IOException e) {
            builder.diskCache(new UnlimitedDiscCache(new File(PathUtils.externalPictures())));
            builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        }
        // The default preset applies to ImageLoader calls made with null options, and it uses the
        // launcher icon for all three placeholders.
        builder.defaultDisplayImageOptions(defaultUILOptions());    // 所有加载都需要的默认选项
        builder.writeDebugLogs();                                   // 打印 log 信息
        return builder.build();
    }

    /**
     * Each call builds and returns a new DisplayImageOptions, so every preset getter rebuilds its
     * options on each request rather than sharing one instance.
     */
    private static DisplayImageOptions createUILOptions(int stubImageRes, int imageResForEmputyUri,
                                                        int imageForEmputyOnFail) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(stubImageRes);                   // 正在加载图片时显示的图片
        builder.showImageForEmptyUri(imageResForEmputyUri);         // 加载图片时, 地址为null显示的图片
        builder.showImageOnFail(imageForEmputyOnFail);              // 加载失败时显示的图片
        builder.considerExifParams(true);                           // 启用EXIF和JPEG图像格式
        builder.cacheInMemory(true);                                // 启用内存缓存
        builder.cacheOnDisk(true);                                  // 启用硬盘缓存
        // Decoding uses a power-of-two sample size such as 1, 2, 4 or 8, so a 4000-pixel width can
        // become 2000, 1000 or 500 but nothing in between.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);// 设置图片显示方式【缩放机制】
        // RGB_565 stores 2 bytes per pixel with no alpha channel, so a 1000 x 1000 bitmap takes
        // about 2 MB instead of 4 MB at ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);                // Bitmap 解码方式
        return builder.build();
    }

    /**
     * 获取 UIL 默认加载选项
     * @return UIL 默认加载选项
     */
    public static DisplayImageOptions defaultUILOptions() {
        return createUILOptions(
                R.drawable.ic_launcher,
                R.drawable.ic_launcher,
                R.drawable.ic_launcher);
    }

    /**
     * 获取头像 UIL 默认加载选项
     * @return UIL 默认加载选项
     */
    public static DisplayImageOptions defaultAvatureUILOptions() {
        // Same caching and decoding as the default preset, and only the placeholder changes to the
        // person background.
        return createUILOptions(
                R.drawable.default_person_bg,
                R.drawable.default_person_bg,
                R.drawable.default_person_bg);
    }

    /**
     * 获取广告 UIL 默认加载选项
     * @return UIL 默认加载选项
     */
    public static DisplayImageOptions defaultAdUILOptions() {
        return createUILOptions(
                R.drawable.icon_home_banner_bg,
                R.drawable.icon_home_banner_bg,
                R.drawable.icon_home_banner_bg);
    }

    /**
     * 显示一张图片
     * @param url       链接
     * @param imageView 图片显示控件
     * @param options   显示信息
     */
    public static void displayImage(String url, ImageView imageView,
                                    DisplayImageOptions options) {
        // Returns at once: the loading placeholder is set on the view and the real bitmap replaces
        // it when the asynchronous load finishes.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 显示一张图片
     * @param url       链接
     * @param imageView 图片显示控件
     * @param options   显示信息
     * @param listener  回调接口
     */
    public static void displayImage(String url,ImageView imageView,
                                    DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /**
     * 显示一张图片
     * @param url               链接
     * @param imageView         图片显示控件
     * @param options           显示信息
     * @param listener          回调接口
     * @param progressListener  回调接口（进度）
     */
    public static void displayImage(String url, ImageView imageView,
                                    DisplayImageOptions options, ImageLoadingListener listener,
                                    ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().displayImage(
                url, imageView, options, listener, progressListener);
    }

    /**
     * 加载一张图片并调用回调接口
     * @param url       链接
     * @param options   显示信息
     * @param listener  实现此接口可进入控件调用回调接口
     */
    public static void loadImage(String url, DisplayImageOptions options,
                                 ImageLoadingListener listener) {
        // Loads with no target view, so the bitmap reaches the caller only through the listener
        // callbacks.
        ImageLoader.getInstance().loadImage(url, options, listener);
    }

    /**
     * 加载一张图片并调用回调接口
     * @param url           链接
     * @param targetImageSize 目标图片尺寸
     * @param options         显示信息
     * @param listener        实现此接口可进入控件调用回调接口
     */
    public static void loadImage(String url, ImageSize targetImageSize,
                                 DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(
                url, targetImageSize, options, listener);
    }

    /**
     * 加载一张图片并调用回调接口
     * @param url               链接
     * @param targetImageSize   目标图片尺寸
     * @param options           显示信息
     * @param listener          回调接口
     * @param progressListener  回调接口（进度）
     */
    public static void loadImage(String url, ImageSize targetImageSize,
                                 DisplayImageOptions options, ImageLoadingListener listener,
                                 ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().loadImage(url, targetImageSize,
                options, listener, progressListener);
    }

    /**
     * 同步加载一张图片
     * @param url     链接
     * @param options 显示信息
     * @return Bitmap
     */
    public static Bitmap loadImageSync(String url, DisplayImageOptions options) {
        // Runs the whole fetch and decode on the calling thread before returning the bitmap.
        return ImageLoader.getInstance().loadImageSync(url, options);
    }

    /**
     * 同步加载一张图片
     * @param url             链接
     * @param targetImageSize 目标图片尺寸
     * @param options         显示信息
     * @return Bitmap
     */
    public static Bitmap loadImageSync(String url, ImageSize targetImageSize,
                                       DisplayImageOptions options) {
        return ImageLoader.getInstance().loadImageSync(
                url, targetImageSize, options);
    }

    /**
     * This and the shorter overloads below substitute defaultUILOptions(), so they all get the
     * launcher-icon placeholders.
     */
    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, defaultUILOptions());
    }

    public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        displayImage(url, imageView, defaultUILOptions(), listener);
    }

    public static void displayImage(String url, ImageView imageView,
                                    ImageLoadingListener listener,
                                    ImageLoadingProgressListener progressListener) {
        displayImage(url, imageView, defaultUILOptions(), listener, progressListener);
    }

    public static void loadImage(String url, ImageLoadingListener listener) {
        loadImage(url, defaultUILOptions(), listener);
    }

    public static void loadImage(String url, ImageSize targetImageSize,
                                 ImageLoadingListener listener) {
        loadImage(url, targetImageSize, defaultUILOptions(), listener);
    }

    public static void loadImage(String url, ImageSize targetImageSize,
                                 ImageLoadingListener listener,
                                 ImageLoadingProgressListener progressListener) {
        loadImage(url, targetImageSize, defaultUILOptions(), listener, progressListener);
    }

    public static Bitmap loadImageSync(String url) {
        return loadImageSync(url, defaultUILOptions());
    }

    public static Bitmap loadImageSync(String url, ImageSize targetImageSize) {
        return loadImageSync(url, targetImageSize, defaultUILOptions());
    }
}
