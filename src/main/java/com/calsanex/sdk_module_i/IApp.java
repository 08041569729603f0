/*
 * Declares the splash-hide call, which MiSdk passes on to its ad module.
 */
package com.calsanex.sdk_module_i;

/**
 * @ClassName: IApp
 * @Description: sdk app functions implement this interface
 */
public interface IApp {

    void OnHideSplash();
}
