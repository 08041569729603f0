package com.calsanex.sdk_module_i;

import org.json.JSONObject;

/**
 * @ClassName: IAnaly
 * @Description: sdk analysis implement this interface
 */
public interface IAnaly {

    /**
     * Content is null when Unity sent none.
     */
    void AnalysisLog(String Category, JSONObject Content);
}
