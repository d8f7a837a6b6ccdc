package com.sw.easydrive;

/**
 * constants used to interact with the application's resources.
 */
public final class R {


}
