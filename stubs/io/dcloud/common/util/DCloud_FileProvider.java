// Stand-in for DCloud's uni-app runtime file provider: androidx's FileProvider does the work.
package io.dcloud.common.util;

import androidx.core.content.FileProvider;

public class DCloud_FileProvider extends FileProvider {
}
