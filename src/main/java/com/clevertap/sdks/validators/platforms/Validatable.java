/*
 * Contract shared by platform validators: run the checks and return a Result.
 */
package com.clevertap.sdks.validators.platforms;

import com.clevertap.sdks.validators.Result;

public interface Validatable {
    Result validate();
}
