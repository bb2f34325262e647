/*
 * Builds and posts system notifications, with an optional tap that opens an Activity, and sends
 * the user to the right settings screen when notifications are switched off. The
 * showNewNotification and showNotification overloads only choose defaults and a notification id,
 * then all of them go through buildAndNotify. buildAndNotify checks permission with
 * checkChannelEnabled before it builds the notification with NotificationCompat. The static
 * notificationCounter supplies fresh ids. On Android O and later, createChannels should run before
 * any post, because the builder is given a channel id.
 */
package app.filter.options;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.galvimex.project.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {
  /**
   * Channel ids passed to createChannel and to the Builder; CHANNEL_CHAT is what the overloads use
   * when they take no channel argument.
   */
  public static final String CHANNEL_CHAT = "chat";
  public static final String CHANNEL_CHAT_GROUP = "chat_group";
  public static final String CHANNEL_OTHER = "other";
  public static final String DEFAULT_TICKER = "您有一条新的消息";

  /**
   * Last id handed out by the counting overloads. It starts at 0 and each such call increments it
   * first, so ids run 1, 2, 3 and counted notifications do not replace one another. The fixed-id
   * overloads post with id 0, so each one replaces the last.
   */
  public static int notificationCounter;
  /**
   * Request code for every tap PendingIntent; with FLAG_CANCEL_CURRENT, an existing PendingIntent
   * for the same target Activity is cancelled and replaced.
   */
  public static final int REQUEST_CODE = 1;
  /**
   * Names of the hidden AppOpsManager field and method used by areNotificationsEnabled below N.
   */
  public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"; //Compat
  public static final String CHECK_OP_NO_THROW = "checkOpNoThrow"; //Compat

  /**
   * Needs API 26; in this class only createChannels checks the version before calling it.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public static void createChannel(Context context, String channelId, String channelName, int importance) {
    NotificationChannel mChannel = new NotificationChannel(channelId,
      channelName,
      importance);
    // Channel defaults: no launcher badge, blue light, no vibration, full content on the lock
    // screen, and a request to bypass Do Not Disturb.
    mChannel.setShowBadge(false);
    mChannel.enableLights(true);
    mChannel.enableVibration(false);
    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    mChannel.setLightColor(Color.BLUE);
    mChannel.setBypassDnd(true);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(mChannel);
  }

  /**
   * Can be called on any API level; below O it does nothing. Both channels are created with high
   * importance.
   */
  public static void createChannels(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel(context, CHANNEL_CHAT, "新消息通知", NotificationManager.IMPORTANCE_HIGH);
      createChannel(context, CHANNEL_OTHER, "其他通知", NotificationManager.IMPORTANCE_HIGH);
    }
  }

  /**
   * 普通通知栏
   */
  public static void showNewNotification(Context context, String title, String contentText, Class<?> target) {
    notificationCounter += 1;
    showNotification(context, title, contentText, null, notificationCounter, CHANNEL_CHAT, target);
  }

  /**
   * 自定义通知栏
   */
  public static void showNewNotification(Context context, String title, String contentText, RemoteViews contentViews, Class<?> target) {
    notificationCounter += 1;
    showNotification(context, title, contentText, contentViews, notificationCounter, CHANNEL_CHAT, target);
  }

  /**
   * 其他通知栏
   */
  public static void showNewNotification(Context context, String title, String contentText, String channel, Class<?> target) {
    notificationCounter += 1;
    showNotification(context, title, contentText, null, notificationCounter, channel, target);
  }

  /**
   * 创建通知渠道组
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static void createChannelGroup(Context context, String GroupId, String GroupName) {
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationChannelGroup channelGroup = new NotificationChannelGroup(GroupId, GroupName);
    manager.createNotificationChannelGroup(channelGroup);
  }

  /**
   * 普通通知栏
   */
  public static void showNotification(Context context, String title, String contentText, Class<?> target) {
    // Fixed id 0: each call replaces the previous id-0 notification instead of adding a new one.
    showNotification(context, title, contentText, null, 0, CHANNEL_CHAT, target);
  }

  /**
   * 自定义通知栏
   */
  public static void showNotification(Context context, String title, String contentText, RemoteViews contentView, Class<?> target) {
    showNotification(context, title, contentText, contentView, 0, CHANNEL_CHAT, target);
  }

  /**
   * 其他通知栏
   */
  public static void showNotification(Context context, String title, String contentText, String channelId, Class<?> target) {
    showNotification(context, title, contentText, null, 0, channelId, target);
  }

  /**
   * 自定义视图：其他通知栏
   */
  public static void showNotification(Context context, String title, String contentText, RemoteViews contentView, String channelId, Class<?> target) {
    showNotification(context, title, contentText, contentView, 0, channelId, target);
  }

  /**
   * Argument order decides the id: (channelId, contentView) here takes a fresh counter id, while
   * (contentView, channelId) in the overload above posts with id 0.
   */
  public static void showNotification(Context context, String title, String contentText, String channelId, RemoteViews contentView, Class<?> target) {
    notificationCounter += 1;
    showNotification(context, title, contentText, contentView, notificationCounter, channelId, target);
  }

  public static void showNotification(Context context, String title, String contentText, RemoteViews contentView, int notificationId, String channelId, Class<?> target) {
    // Icons 0 mean the launcher icon, and null subText and ticker leave those unset.
    buildAndNotify(context, 0, 0, title, null, contentText, NotificationCompat.PRIORITY_DEFAULT, null, contentView, notificationId, channelId, target);
  }

  /**
   * Builds the tap intent, stops if notifications or the channel are off, then builds and posts.
   * An icon of 0 falls back to the launcher icon. An empty title, text or subText becomes null so
   * that row is left out, and an empty ticker becomes DEFAULT_TICKER. A null target leaves the
   * notification with no tap action.
   */
  public static void buildAndNotify(Context context, int largeIcon, int smallIcon, String title, String subText, String contentText, int priority, String ticker, RemoteViews contentView, int notificationId, String channel, Class<?> target) {
    //创建意图
    //通知需要一个 Intent，以便在用户单击该通知时启动一个 Activity。
    PendingIntent pendingIntent = null;
    if (target != null) {
      Intent intent = new Intent(context, target);
      pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Below KitKat the permission check is skipped, since checkChannelEnabled is marked for API
    // 19. When the check fails, the notification is dropped and a settings screen has already been
    // opened.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (!checkChannelEnabled(context, notificationManager, channel)) {
        return;
      }
    }

    NotificationCompat.Builder notificationBuilder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder = new NotificationCompat.Builder(context, channel);
    } else {
      notificationBuilder = new NotificationCompat.Builder(context);
    }

    notificationBuilder
      .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon != 0 ? largeIcon : R.mipmap.ic_launcher))
      .setSmallIcon((smallIcon != 0 ? smallIcon : R.mipmap.ic_launcher))
      .setContentText(TextUtils.isEmpty(contentText) ? null : contentText)
      .setContentTitle(TextUtils.isEmpty(title) ? null : title)
      .setSubText(TextUtils.isEmpty(subText) ? null : subText)
      .setPriority(priority)
      .setTicker(TextUtils.isEmpty(ticker) ? DEFAULT_TICKER : ticker)
      .setContent(contentView)
      .setWhen(System.currentTimeMillis())
      .setShowWhen(true)
      .setAutoCancel(true) //点击后自动取消
      .setDefaults(Notification.DEFAULT_SOUND) //系统默认通知声音
      .setContentIntent(pendingIntent);

    notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC); //设置在锁定屏幕可见

    if (pendingIntent != null) {
      //setContentIntent：将操作描述符设置为在通知被点击时执行。
      notificationBuilder.setContentIntent(pendingIntent);
    }

    //要显示通知，请调用 NotificationManager.notify()，为其传递
    //NotificationCompat.Builder.build() 方法返回的 Notification 对象。
    //notify() 传递的唯一 ID 是稍后更新或删除通知的标识符
    notificationManager.notify(notificationId, notificationBuilder.build());
  }

  /**
   * 判断通知和通知渠道是否打开
   */
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public static Boolean checkChannelEnabled(Context context, NotificationManager notificationManager, String channelId) {
    // The app-wide switch is checked first, then the channel. Every false return also opens a
    // settings screen, so calling this has a visible side effect.
    if (!areNotificationsEnabled(context)) {
      //否：打开'通知消息设置'
      openNotificationSettings(context, null);
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //通知渠道是否打开
      NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
      // A channel that was never created comes back null and counts as enabled. A channel the user
      // switched off reports IMPORTANCE_NONE, and its id is passed on so that channel's own page
      // opens.
      if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
        //当前渠道没有打开：打开渠道
        openNotificationSettings(context, channel.getId());
        return false;
      }
    }
    return true;
  }

  /**
   * 检查(兼容版)通知是否打开
   */
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public static boolean areNotificationsEnabled(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      //NotificationManagerCompat 是一个用于处理通知的面向对象的接口
      NotificationManagerCompat manager = NotificationManagerCompat.from(context);
      return manager.areNotificationsEnabled();
    } else {
      // Before N there is no public check, so the hidden AppOpsManager.checkOpNoThrow(op, uid,
      // package) is called by reflection, with op taken from the static OP_POST_NOTIFICATION
      // field.
      AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      String pkg = context.getPackageName();
      int uid = context.getApplicationInfo().uid;
      try {
        Class<?> appOpsClz = Class.forName(AppOpsManager.class.getName());
        Method method = appOpsClz.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
        Field fieldOp = appOpsClz.getDeclaredField(OP_POST_NOTIFICATION);
        int value = (int) fieldOp.get(Integer.class);
        int op = (int) method.invoke(mAppOps, value, uid, pkg);
        return op == AppOpsManager.MODE_ALLOWED;
      } catch (Exception e) {
        // Any reflection failure reports notifications as disabled, which makes
        // checkChannelEnabled open settings and drop the notification.
        e.printStackTrace();
        return false;
      }
    }
  }

  /**
   * 跳转'通知消息'设置界面
   */
  public static void openNotificationSettings(Context context, String channelId) {
    Intent intent = new Intent();
    // Chooses the most specific page each API level offers. On O and later it opens the channel
    // page or the app page. From Lollipop to below O it opens the app page using the "app_package"
    // and "app_uid" extras. KitKat gets the app details page and older versions get general
    // settings. For example, on API 23 with channelId "chat" the id is ignored and the app page
    // opens.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (TextUtils.isEmpty(channelId)) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS); //'通知消息'的列表界面
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
      } else {
        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS); //'通知渠道'的列表界面
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra("app_package", context.getPackageName());
      intent.putExtra("app_uid", context.getApplicationInfo().uid);
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setData(Uri.fromParts("package", context.getPackageName(), null));
    } else {
      intent.setAction(Settings.ACTION_SETTINGS);
    }
    // Settings opens in its own task, which a service, receiver or application context requires.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
