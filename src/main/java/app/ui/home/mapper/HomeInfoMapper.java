/*
 * Raw RxJava Function singleton that casts each item to HomeInfo, passes it to
 * UserFitterListActivity.identity and returns the same object; any other item type throws
 * ClassCastException.
 */
package app.ui.home.mapper;

import com.galvimex.project.bean.HomeInfo;
import com.galvimex.project.ui.home.UserFitterListActivity;

import io.reactivex.functions.Function;

public final class HomeInfoMapper implements Function {
    public static final HomeInfoMapper INSTANCE = new HomeInfoMapper();

    private HomeInfoMapper() {
    }

    @Override
    public final Object apply(Object data) throws Exception {
        HomeInfo info = (HomeInfo) data;
        UserFitterListActivity.identity(info);
        return info;
    }
}
