/*
 * Robolectric tests that drive the posts feature end to end through its screens: publishing with a
 * picked photo, feed row actions, details with likers, comments and replies, the poster's message
 * list, the own-post list, and reporting a user. Each test builds its cast with user(sex), which
 * clears the session, registers a fresh phone, onboards it and logs in again; first() later
 * switches back to the earliest of those users. post() publishes straight through ServiceHolder so
 * a screen can be opened on existing data, and pick() answers the system picker with a file
 * holding PHOTO. Asynchronous results are awaited with waitFor or settle before anything is
 * asserted.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filter.options.UserSession;
import app.http.ServiceHolder;

import com.galvimex.project.bean.DynamicCommentListBean;
import com.galvimex.project.bean.DynamicListBean;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.dynamic.DynamicDetailsActivity;
import com.galvimex.project.ui.dynamic.DynamicListByUidActivity;
import com.galvimex.project.ui.dynamic.DynamicListView;
import com.galvimex.project.ui.dynamic.DynamicMsgActivity;
import com.galvimex.project.ui.dynamic.ReleaseDynamicActivity;
import com.galvimex.project.ui.dynamic.ReportActivity;
import com.galvimex.project.ui.dynamic.ZanListActivity;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostsJobsTest extends AppTestBase {
    /**
     * Written into every picked file and compared with the bytes fetched back from the uploaded
     * URL, so a passing test shows the upload kept the content intact.
     */
    private static final byte[] PHOTO = "photo bytes".getBytes();
    /**
     * push adds at the head, so getLast is always the first user made in the current test; JUnit
     * builds a new instance per test, so the deque starts empty each time.
     */
    private final Deque<String> phones = new ArrayDeque<>();

    @Test
    public void publishFromTheFeedTabUploadsThePhotoAndShowsThePostInTheFeed() throws Exception {
        // The publish button checks in this order: content, then an image, then the upload itself;
        // the steps below reach each refusal in turn before the success.
        MainActivity main = user(1);
        DynamicListView feed = feed(main);
        main.fragments[2].getView().findViewById(R.id.iv_release).performClick();
        ReleaseDynamicActivity release = (ReleaseDynamicActivity) openNext(main);
        release.tvRight.performClick();
        assertEquals("请添加内容", toast());
        release.etContent.setText("周末去爬山");
        release.tvRight.performClick();
        assertEquals("请添加图片", toast());
        // Deleting the compressed copy that pick returned makes the upload fail while the screen
        // stays open, so a second pick is possible.
        new File(pick(release)).delete(); // the picked copy is gone before publishing
        release.tvRight.performClick();
        waitFor(() -> "图片上传失败".equals(toast()));
        pick(release);
        release.tvRight.performClick();
        // A successful publish finishes the screen, and the feed already built by feed(main) is
        // expected to refresh by itself.
        waitFor(release::isFinishing);
        assertEquals("发表成功", toast());
        waitFor(() -> feed.getAdapter().getData().size() > 0 && "周末去爬山".equals(feed.getAdapter().getItem(0).getContent()));
        DynamicListBean post = feed.getAdapter().getItem(0);
        assertArrayEquals(PHOTO, fetch(post.getImgs()));
        // Post photos are stored under /upload/comment/ on the backend.
        assertTrue(post.getImgs().startsWith(backend.baseUrl() + "/upload/comment/"));
    }

    @Test
    public void feedRowsOpenDetailsPreviewProfileReportAndLikeOrDelete() {
        MainActivity a = user(1);
        String aUid = UserSession.getInstance().getUid();
        // Image URLs are joined with ';', so this post shows two cells in its nine-grid, and child
        // 1 is tapped further down.
        post("第一条", backend.baseUrl() + "/upload/comment/x.jpg;" + backend.baseUrl() + "/upload/comment/y.jpg");
        post("第二条", "");
        MainActivity b = user(2);
        DynamicListView feed = feed(b);
        // Rows come newest first, so index 0 is 第二条 and index 1 is 第一条.
        waitFor(() -> feed.getAdapter().getData().size() >= 2); // the newest first
        DynamicListBean second = feed.getAdapter().getItem(0);
        assertEquals("第二条", second.getContent());
        assertEquals("第一条", feed.getAdapter().getItem(1).getContent());
        // like, and the row's bean follows the server's answer
        row(feed, 0).findViewById(R.id.tv_zan).performClick();
        // The click updates the same bean object held by the adapter, so second can be watched
        // directly.
        waitFor(() -> second.getIs_zan() == 1);
        assertEquals(1, second.getZan_num());
        row(feed, 1).performClick();
        Intent details = shadowOf(b).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The post id travels to the details screen as a string in the intent_type extra.
        assertEquals(feed.getAdapter().getItem(1).getId() + "", details.getStringExtra("intent_type"));
        ((ViewGroup) row(feed, 1).findViewById(R.id.nineGrid)).getChildAt(1).performClick();
        assertEquals(GPreviewActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        row(feed, 1).findViewById(R.id.iv_head).performClick();
        assertStarted(b, UserInfoActivity.class, aUid);
        row(feed, 1).findViewById(R.id.iv_menu).performClick();
        // The row menu reuses bt_delete; on someone else's post it reads 举报 and opens the report
        // screen for the poster.
        TextView report = inWindows(R.id.bt_delete);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        assertStarted(b, ReportActivity.class, aUid);
        // the poster: same sex, own menu deletes; a like on a post gone meanwhile is taken back
        a = first();
        DynamicListView own = feed(a);
        waitFor(() -> own.getAdapter().getData().size() >= 2);
        int rows = own.getAdapter().getData().size();
        row(own, 0).findViewById(R.id.iv_head).performClick();
        assertEquals("不能查看同性资料", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        row(own, 0).findViewById(R.id.iv_menu).performClick();
        TextView delete = inWindows(R.id.bt_delete);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitFor(() -> own.getAdapter().getData().size() == rows - 1);
        assertEquals("删除成功", toast());
        // Removes A's remaining post on the server behind the UI's back, so the like below targets
        // a post that no longer exists.
        ServiceHolder.get().deleteDynamic(own.getAdapter().getItem(0).getId()).blockingFirst();
        TextView zan = row(own, 0).findViewById(R.id.tv_zan);
        zan.performClick();
        // The heart switches to ic_zan2 at once, before the server has answered.
        assertEquals(R.drawable.ic_zan2, shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId());
        waitFor(() -> "动态不存在或已删除".equals(toast()));
        // After the server's refusal the icon, the label and the bean's is_zan are all set back.
        assertEquals(R.drawable.ic_zan, shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals("赞", zan.getText().toString());
        assertEquals(0, own.getAdapter().getItem(0).getIs_zan());
        // Both of A's posts are now gone: one through the menu, one through the direct call.
        assertTrue(ServiceHolder.get().getDynamicListByUid(1, aUid).blockingFirst().getData().getData().isEmpty());
    }

    @Test
    public void detailsShowLikersAndCommentsTakeRepliesAndThePosterSeesThemAsMessages() {
        user(1);
        // Kept as a string because screens receive the id in the intent_type extra.
        String id = post("今天天气不错", "") + "";
        MainActivity b = user(2);
        String bUid = UserSession.getInstance().getUid();
        // The like is made as B, the current session, so B is the only liker.
        ServiceHolder.get().toggleZan(Integer.parseInt(id)).blockingFirst();
        // The check below needs B's profile, which only the main screen loads, so the test waits
        // for it.
        waitFor(() -> UserSession.getInstance().getUserInfo().getSex() == 2); // loaded by the main screen, 我 never opened
        DynamicDetailsActivity details = open(DynamicDetailsActivity.class, id);
        waitFor(() -> details.dynamicListView.getAdapter().getData().size() == 1);
        assertEquals("今天天气不错", details.dynamicListView.getAdapter().getItem(0).getContent());
        // With one liker only the first of the three head slots is visible.
        assertEquals("等1人点赞", details.tvZanCount.getText().toString());
        assertEquals(View.VISIBLE + " " + View.GONE + " " + View.GONE, details.ivHead1.getVisibility() + " "
                + details.ivHead2.getVisibility() + " " + details.ivHead3.getVisibility());
        details.zanHeaderView.performClick();
        ZanListActivity likers = (ZanListActivity) openNext(details);
        waitFor(() -> likers.listView.getAdapter().getData().size() == 1);
        assertEquals(bUid, likers.listView.getAdapter().getItem(0).getUid() + "");
        likers.listView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("不能查看同性资料", toast());
        // comment, then reply to it
        List<DynamicCommentListBean> comments = details.commentListView.getAdapter().getData();
        // A comment of spaces only is not sent: after settling the list is still empty.
        details.etComment.setText("  ");
        details.btSend.performClick();
        settle();
        assertEquals(0, comments.size());
        details.etComment.setText("我也想去");
        details.btSend.performClick();
        waitFor(() -> comments.size() == 1);
        assertEquals(UserSession.getInstance().getLoginBean().getNickname(), comments.get(0).getUid_name());
        commentRow(details, 0).performClick();
        assertEquals("回复" + comments.get(0).getUid_name() + ":", details.etComment.getHint().toString());
        // Robolectric reports only focus that is set through its shadow, so the touch handler
        // would not see etComment as focused otherwise.
        shadowOf(details).setCurrentFocus(details.etComment); // Robolectric reports only focus set this way
        // A touch at (1,1), outside the field, drops the reply target: the hint goes back to the
        // default and replyToId to 0.
        details.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // outside: back to commenting
        assertEquals("说点什么...", details.etComment.getHint().toString());
        assertEquals(0, details.replyToId);
        settle();
        commentRow(details, 0).performClick();
        details.etComment.setText("一起吧");
        details.btSend.performClick();
        waitFor(() -> comments.size() == 2);
        // The reply's com_id points at the first comment, which shows the reply target picked by
        // tapping the row was used.
        assertEquals(comments.get(0).getId(), comments.get(1).getCom_id());
        assertEquals("说点什么...", details.etComment.getHint().toString());
        commentRow(details, 0).findViewById(R.id.iv_head).performClick();
        assertEquals("不能查看同性资料", toast());
        // the poster: messages about the post, and the commenter's profile
        first();
        DynamicMsgActivity msgs = open(DynamicMsgActivity.class, "");
        // The poster sees the like and B's first comment, newest first, so the comment is at index
        // 0.
        waitFor(() -> msgs.msgList.getAdapter().getData().size() == 2);
        assertEquals("我也想去", msgs.msgList.getAdapter().getItem(0).getCont());
        assertEquals("赞了你的动态", msgs.msgList.getAdapter().getItem(1).getCont());
        View msg = msgs.msgList.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        msg.performClick();
        assertStarted(msgs, DynamicDetailsActivity.class, id);
        msg.findViewById(R.id.iv_head).performClick();
        assertStarted(msgs, UserInfoActivity.class, bUid);
        DynamicDetailsActivity mine = open(DynamicDetailsActivity.class, id);
        waitFor(() -> mine.commentListView.getAdapter().getData().size() == 2);
        TextView reply = commentRow(mine, 1).findViewById(R.id.tv_content);
        // A reply is shown with the target's name as a prefix, "回复<name>:" followed by the text.
        assertEquals("回复" + comments.get(0).getUid_name() + ":一起吧", reply.getText().toString());
        commentRow(mine, 0).findViewById(R.id.iv_head).performClick();
        assertStarted(mine, UserInfoActivity.class, bUid);
        // a comment on a post deleted meanwhile: the server's refusal is shown and the text kept
        ServiceHolder.get().deleteDynamic(Integer.parseInt(id)).blockingFirst();
        mine.etComment.setText("还在吗");
        mine.btSend.performClick();
        waitFor(() -> "动态不存在或已删除".equals(toast()));
        // On the refusal the typed text stays in the field and no row is added.
        assertEquals("还在吗", mine.etComment.getText().toString());
        assertEquals(2, mine.commentListView.getAdapter().getData().size());
    }

    @Test
    public void ownAvatarListsMyPostsAndTheBellOpensMessages() {
        MainActivity main = user(1);
        feed(main);
        // iv_left opens the user's own posts; iv_right, further down, opens the messages screen
        // with an empty intent_type.
        main.fragments[2].getView().findViewById(R.id.iv_left).performClick();
        DynamicListByUidActivity mine = (DynamicListByUidActivity) openNext(main);
        assertEquals("我的动态", mine.tvTitle.getText().toString());
        TextView empty = mine.dynamicListView.emptyView.findViewById(R.id.tv_title);
        waitFor(empty::isShown);
        assertEquals("暂无动态", empty.getText().toString());
        post("第一条", "");
        // The post was made through the service, not the UI, so the list must be refreshed by
        // hand.
        mine.dynamicListView.refreshData();
        waitFor(() -> mine.dynamicListView.getAdapter().getData().size() == 1);
        main.fragments[2].getView().findViewById(R.id.iv_right).performClick();
        assertStarted(main, DynamicMsgActivity.class, "");
    }

    @Test
    public void reportNeedsFiveCharactersAndAPhotoThenReachesTheInbox() throws Exception {
        user(1);
        String aUid = UserSession.getInstance().getUid();
        user(2);
        ReportActivity report = open(ReportActivity.class, aUid);
        // The value has 5 characters with its spaces but 3 once trimmed, and it is refused, so the
        // length rule counts the trimmed text.
        report.etContent.setText(" 骗子骗 ");
        report.tvRight.performClick();
        assertEquals("举报内容不能少于5个字符", toast());
        report.etContent.setText("他是酒托骗子");
        report.tvRight.performClick();
        assertEquals("请添加图片", toast());
        pick(report);
        // The new report is expected at index before, right after what the inbox already held.
        int before = backend.inbox().size();
        report.tvRight.performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", toast());
        Map<String, Object> got = backend.inbox().get(before);
        assertEquals("report", got.get("kind"));
        assertEquals(aUid, got.get("to_uid") + "");
        assertEquals("他是酒托骗子", got.get("content"));
        // Report photos are stored under /upload/suggest/, apart from post photos.
        assertTrue(((String) got.get("imgs")).startsWith(backend.baseUrl() + "/upload/suggest/"));
        assertArrayEquals(PHOTO, fetch((String) got.get("imgs")));
    }

    // ---------------------------------------------------------------- helpers

    /** A new user of this sex, logged in on the main screen (a previous one is logged out first). */
    private MainActivity user(int sex) {
        // Clearing first keeps the previous user's session out of the new registration.
        UserSession.getInstance().clearSession();
        String phone = newPhone();
        phones.push(phone);
        // The first login leads into onboarding; only the login after onboard returns the main
        // screen.
        login(phone);
        onboard(sex, "浙江-杭州");
        return (MainActivity) login(phone);
    }

    /** Logs the first user made in this test back in. */
    private MainActivity first() {
        UserSession.getInstance().clearSession();
        return (MainActivity) login(phones.getLast());
    }

    private static int post(String content, String imgs) {
        ServiceHolder.get().publishDynamic(content, imgs).blockingFirst();
        // Reads page 1 of the current user's posts and takes index 0, the newest, as the post just
        // published.
        return ServiceHolder.get().getDynamicListByUid(1, UserSession.getInstance().getUid()).blockingFirst()
                .getData().getData().get(0).getId();
    }

    private static DynamicListView feed(MainActivity main) {
        main.showTab(2);
        // Settling lets the tab's fragment build its views before they are searched.
        settle();
        // The list view is the first child of layout_container in tab 2.
        return (DynamicListView) ((ViewGroup) main.fragments[2].getView().findViewById(R.id.layout_container)).getChildAt(0);
    }

    private static View row(DynamicListView list, int i) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so i must be a
        // visible row.
        return list.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
    }

    private static View commentRow(DynamicDetailsActivity d, int i) {
        RecyclerView rv = d.commentListView.getRecyclerView();
        // Comment positions are shifted by the adapter's header count, and the row is scrolled
        // into view first so that its holder exists.
        rv.scrollToPosition(i + d.commentListView.getAdapter().getHeaderLayoutCount());
        settle();
        return rv.findViewHolderForAdapterPosition(i + d.commentListView.getAdapter().getHeaderLayoutCount()).itemView;
    }

    private static void assertStarted(Activity from, Class<?> cls, String type) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // start and a second check needs a second start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("intent_type"));
    }

    /** Taps the "+" cell and answers the system picker with an image file; returns the picked copy's path. */
    private static String pick(Activity screen) throws IOException {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // The last cell of the media grid is the "+" cell that opens the picker.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PHOTO);
        }
        // Returns RESULT_OK with the file's URI, as a picker would.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        // Two cells after the pick: the chosen image followed by the "+" cell.
        assertEquals(2, rv.getAdapter().getItemCount());
        return screen instanceof ReportActivity ? ((ReportActivity) screen).selectedMedia.get(0).getCompressPath()
                : ((ReleaseDynamicActivity) screen).selectedMedia.get(0).getCompressPath();
    }
}
