package obvinor.com.cn.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.regex.Pattern;

import obvinor.com.cn.R;

 public final class ImageLoaderManager
 {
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
  private com.d.a.b.d_2 loadingOptions = null;
  private com.d.a.b.d_2 imageOptions = null;
  private com.d.a.b.d_2 failOptions = null;
  private com.d.a.b.d_2 noCacheOptions = null;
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

  public static void displayImage(String url, ImageView imageView, int imageRes)
  {
    com.d.a.b.e_2 builder = new com.d.a.b.e_2();
    builder.b = imageRes;
    builder.c = imageRes;
    builder.q = new com.d.a.b.c.b_2();
    builder.h = false;
    com.d.a.b.e_2 configuredBuilder = builder.a(Bitmap.Config.ARGB_8888);
    configuredBuilder.i = true;
    com.d.a.b.d_2 options = configuredBuilder.a();

    display(url, imageView, options);
  }

  private static void display(String url, ImageView imageView, com.d.a.b.d_2 options)
  {
    com.d.a.b.f_2.a().a(url, imageView, options);
  }

  public final void init(Context context)
  {
    this.emptyDrawable = context.getResources().getDrawable(R.drawable.nopic);
    this.failureDrawable = context.getResources().getDrawable(R.drawable.defaultpicture);
    this.loadingDrawable =  context.getResources().getDrawable(R.drawable.defaultpicture);
    this.progressAnimation = ((AnimationDrawable)context.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));

    com.d.a.b.e_2 loadingBuilder = new com.d.a.b.e_2();
    loadingBuilder.j = com.d.a.b.a.e_2.IN_SAMPLE_INT;
    loadingBuilder.h = true;
    com.d.a.b.e_2 loadingConfigured = loadingBuilder.a(Bitmap.Config.ARGB_8888);
    loadingConfigured.i = true;
    loadingConfigured.d = this.loadingDrawable;
    loadingConfigured.e = this.loadingDrawable;
    loadingConfigured.d = this.loadingDrawable;
    loadingConfigured.m = true;
    this.loadingOptions = loadingConfigured.a();

    com.d.a.b.e_2 imageBuilder = new com.d.a.b.e_2();
    imageBuilder.j=com.d.a.b.a.e_2.IN_SAMPLE_INT;
    imageBuilder.d = this.emptyDrawable;
    imageBuilder.e = this.emptyDrawable;
    imageBuilder.d = this.emptyDrawable;
    imageBuilder.h = true;
    imageBuilder = imageBuilder.a(Bitmap.Config.ARGB_8888);
    imageBuilder.i = true;
    imageBuilder.m = false;
    this.imageOptions = imageBuilder.a();

    com.d.a.b.e_2 failBuilder = new com.d.a.b.e_2();
    failBuilder.d = this.failureDrawable;
    failBuilder.e = this.failureDrawable;
    failBuilder.d = this.failureDrawable;
    failBuilder.j = com.d.a.b.a.e_2.IN_SAMPLE_INT;
    failBuilder.h = true;
    failBuilder = failBuilder.a(Bitmap.Config.ARGB_8888);
    failBuilder.i = true;
    failBuilder.m = true;
    this.failOptions = failBuilder.a();

    com.d.a.b.e_2 noCacheBuilder = new com.d.a.b.e_2();
    noCacheBuilder.h = false;
    noCacheBuilder.d = this.failureDrawable;
    noCacheBuilder.e = this.failureDrawable;
    noCacheBuilder.d = this.failureDrawable;
    noCacheBuilder = noCacheBuilder.a(Bitmap.Config.ARGB_8888);
    noCacheBuilder.i = true;
    noCacheBuilder.m = false;
    this.noCacheOptions = noCacheBuilder.a();

    this.extensionPattern = Pattern.compile("(\\.[^/]+$)");

    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    this.screenWidth = width;
    com.d.a.b.g_2 config = new com.d.a.b.h_2(context).a(width, height).a().a(new com.d.a.a.b.a.c_2()).b().b(width * 2, height * 2).a(this.failOptions).c().d();

    com.d.a.b.f_2.a().a(config);
  }

  public final void displayThumbnail(String url, ImageView imageView)
  {
      this.display(url, imageView, this.imageOptions);
  }

  public final void displayAvatar(String url, ImageView imageView)
  {
      this.display(url, imageView, this.loadingOptions);
  }

  public final void displayWithoutCache(String url, ImageView imageView)
  {
      com.d.a.b.e_2 builder = new com.d.a.b.e_2();
      builder.d = this.failureDrawable;
      builder.e = this.failureDrawable;
      builder.f = this.failureDrawable;
      builder.h = true;
      builder = builder.a(Bitmap.Config.ARGB_8888);
      builder.m = true;
      builder.i = false;

      display(url, imageView, builder.a());
  }
 }
