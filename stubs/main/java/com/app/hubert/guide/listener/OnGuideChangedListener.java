// Stand-in for NewbieGuide 2.4.x (com.app.hubert.guide) written for this project.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/** Told when the guide appears and when it has been removed. */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
