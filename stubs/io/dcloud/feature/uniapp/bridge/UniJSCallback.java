// Stand-in for DCloud's uni-app runtime callback to a JS page.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
