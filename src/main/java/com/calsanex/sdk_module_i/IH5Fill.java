package com.calsanex.sdk_module_i;

/**
 * @ClassName: IH5Fill
 * @Description: sdk h5 fill implement this interface
 */
public interface IH5Fill {
}
