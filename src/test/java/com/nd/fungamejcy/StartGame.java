package com.nd.fungamejcy;

import com.sdk.unity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android and the game's Unity scripts do: launch, then Init and Login. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        unity.Init("appID", "appKey");
        unity.Login();
    }
}
