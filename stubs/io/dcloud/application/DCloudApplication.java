// Stand-in for DCloud's uni-app runtime application: the real runtime sets itself up here.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
