/*
 * Wraps the shared Universal Image Loader for the app. init loads drawables from the app resources
 * and builds several option sets, each with its own placeholder. It also configures the shared
 * loader's memory and disk caches from the screen size. The display methods then pass a URL, a
 * target view and one of those option sets to ImageLoader. init must run once before any display
 * call: until then the option fields are null and the shared loader has no configuration. The
 * static displayImage builds its own options on each call but still needs that configuration.
 */
package obvinor.com.cn.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.regex.Pattern;

import obvinor.com.cn.R;

 public final class ImageLoaderManager
 {
  /**
   * Created lazily by getInstance and kept in a static field for the life of the process.
   */
  private static ImageLoaderManager instance = null;
  public static String sampleKey1 = "!s1";
  public static String sampleKey2 = "!s2";
  public static String sampleKey3 = "!s3";
  public static String sampleKey4 = "!s4";
  public static String sampleKey5 = "!s5";
  public static String drawableKey1 = "!d1";
  public static String drawableKey2 = "!d2";

  public static String layoutKey1 = "!l1";
  public static String layoutKey3 = "!l3";
  private boolean initialized = false;
  private Drawable emptyDrawable;
  private Drawable failureDrawable;
  private Drawable loadingDrawable;
  private DisplayImageOptions loadingOptions = null;
  private DisplayImageOptions imageOptions = null;
  private DisplayImageOptions failOptions = null;
  private DisplayImageOptions noCacheOptions = null;
  private AnimationDrawable progressAnimation;
  private Pattern extensionPattern;
  private int screenWidth = 0;

  private ImageLoaderManager()
  {
  }

 public static ImageLoaderManager getInstance()
 {
     if (instance == null)
         instance = new ImageLoaderManager();
     return instance;
 }

  /**
   * Uses imageRes for both an empty URI and a load failure and shows no loading placeholder. It
   * caches on disk but not in memory, so each call decodes the image again instead of reusing a
   * copy in memory.
   */
  public static void displayImage(String url, ImageView imageView, int imageRes)
  {
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    builder.showImageForEmptyUri(imageRes);
    builder.showImageOnFail(imageRes);
    builder.displayer(new SimpleBitmapDisplayer());
    builder.cacheInMemory(false);
    DisplayImageOptions.Builder configuredBuilder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
    configuredBuilder.cacheOnDisc(true);
    DisplayImageOptions options = configuredBuilder.build();

    display(url, imageView, options);
  }

  private static void display(String url, ImageView imageView, DisplayImageOptions options)
  {
    ImageLoader.getInstance().displayImage(url, imageView, options);
  }

  public final void init(Context context)
  {
    this.emptyDrawable = context.getResources().getDrawable(R.drawable.nopic);
    this.failureDrawable = context.getResources().getDrawable(R.drawable.defaultpicture);
    this.loadingDrawable =  context.getResources().getDrawable(R.drawable.defaultpicture);
    this.progressAnimation = ((AnimationDrawable)context.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));

    // Avatar options: defaultpicture while loading and for empty URIs, caching in memory and on
    // disk, downsampling by an integer sample factor, and EXIF orientation applied.
    DisplayImageOptions.Builder loadingBuilder = new DisplayImageOptions.Builder();
    loadingBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    loadingBuilder.cacheInMemory(true);
    DisplayImageOptions.Builder loadingConfigured = loadingBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
    loadingConfigured.cacheOnDisc(true);
    loadingConfigured.showImageOnLoading(this.loadingDrawable);
    loadingConfigured.showImageForEmptyUri(this.loadingDrawable);
    loadingConfigured.showImageOnLoading(this.loadingDrawable);
    loadingConfigured.considerExifParams(true);
    this.loadingOptions = loadingConfigured.build();

    // Thumbnail options: the same caching and scaling, but nopic as the placeholder and EXIF
    // orientation ignored.
    DisplayImageOptions.Builder imageBuilder = new DisplayImageOptions.Builder();
    imageBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    imageBuilder.showImageOnLoading(this.emptyDrawable);
    imageBuilder.showImageForEmptyUri(this.emptyDrawable);
    imageBuilder.showImageOnLoading(this.emptyDrawable);
    imageBuilder.cacheInMemory(true);
    imageBuilder = imageBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
    imageBuilder.cacheOnDisc(true);
    imageBuilder.considerExifParams(false);
    this.imageOptions = imageBuilder.build();

    // These become the loader's default options in the configuration below: defaultpicture as the
    // placeholder, both caches on, EXIF applied.
    DisplayImageOptions.Builder failBuilder = new DisplayImageOptions.Builder();
    failBuilder.showImageOnLoading(this.failureDrawable);
    failBuilder.showImageForEmptyUri(this.failureDrawable);
    failBuilder.showImageOnLoading(this.failureDrawable);
    failBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    failBuilder.cacheInMemory(true);
    failBuilder = failBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
    failBuilder.cacheOnDisc(true);
    failBuilder.considerExifParams(true);
    this.failOptions = failBuilder.build();

    // Memory caching off and disk caching on, with defaultpicture as the placeholder; no scale
    // type is set, so the library default applies.
    DisplayImageOptions.Builder noCacheBuilder = new DisplayImageOptions.Builder();
    noCacheBuilder.cacheInMemory(false);
    noCacheBuilder.showImageOnLoading(this.failureDrawable);
    noCacheBuilder.showImageForEmptyUri(this.failureDrawable);
    noCacheBuilder.showImageOnLoading(this.failureDrawable);
    noCacheBuilder = noCacheBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
    noCacheBuilder.cacheOnDisc(true);
    noCacheBuilder.considerExifParams(false);
    this.noCacheOptions = noCacheBuilder.build();

    // Matches a trailing extension, meaning a dot followed by non-slash characters up to the end.
    // For example "a/b.jpg" yields ".jpg", while "a.b/c" has no match.
    this.extensionPattern = Pattern.compile("(\\.[^/]+$)");

    // Bitmaps cached in memory are capped at the screen size, while disk-cached ones may be twice
    // that on each side. For example, a 1080x1920 screen allows 2160x3840 on disk, re-encoded as
    // PNG, which ignores the quality value of 75.
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    this.screenWidth = width;
    // The weak memory cache lets bitmaps be collected once nothing else holds them strongly, and
    // denying multiple sizes keeps one cached size per URI; debug logging is turned on.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(width, height).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).threadPriority(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY).discCacheExtraOptions(width * 2, height * 2, Bitmap.CompressFormat.PNG, 75, null).defaultDisplayImageOptions(this.failOptions).writeDebugLogs().build();

    // Configures the process-wide ImageLoader that every display call in this class goes through.
    ImageLoader.getInstance().init(config);
  }

  public final void displayThumbnail(String url, ImageView imageView)
  {
      this.display(url, imageView, this.imageOptions);
  }

  /**
   * Uses the defaultpicture option set, with EXIF orientation applied.
   */
  public final void displayAvatar(String url, ImageView imageView)
  {
      this.display(url, imageView, this.loadingOptions);
  }

  /**
   * Builds options on each call: the image is kept in memory but never written to disk, and
   * defaultpicture covers loading, an empty URI and failure. Unlike the option sets from init,
   * this one also sets a failure image.
   */
  public final void displayWithoutCache(String url, ImageView imageView)
  {
      DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
      builder.showImageOnLoading(this.failureDrawable);
      builder.showImageForEmptyUri(this.failureDrawable);
      builder.showImageOnFail(this.failureDrawable);
      builder.cacheInMemory(true);
      builder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
      builder.considerExifParams(true);
      builder.cacheOnDisc(false);

      display(url, imageView, builder.build());
  }
 }
