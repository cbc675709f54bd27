/*
 * Adds nothing to DCloud_FileProvider; all of its behavior comes from the superclass.
 */
package com.bririnia.doctorsapp.uniapp;

import io.dcloud.common.util.DCloud_FileProvider;

public class UniappFileProvider extends DCloud_FileProvider {

}
