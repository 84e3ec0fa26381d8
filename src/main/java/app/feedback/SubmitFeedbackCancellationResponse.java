/*
 * Holds the four result fields of a feedback-cancellation response, filled by Gson from the JSON
 * names in the annotations. Equality, hashing and the text form are all based on the values of
 * those fields.
 */
package app.feedback;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitFeedbackCancellationResponse {
   /**
    * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
    * string, number or boolean.
    */
   @SerializedName("Result")
   public Object result;
   @SerializedName("ResultDesc")
   public String resultDesc;
   @SerializedName("ResultType")
   public String resultType;
   /**
    * Boxed, so a missing code stays null instead of becoming 0.
    */
   @SerializedName("ResultCode")
   public Integer resultCode;

   public final Integer getResultCode() {
      return this.resultCode;
   }

   public final String getResultDesc() {
      return this.resultDesc;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SubmitFeedbackCancellationResponse)) {
         return false;
      } else {
         SubmitFeedbackCancellationResponse response = (SubmitFeedbackCancellationResponse)other;
         // Fields are compared null-safely in declaration order, and the first mismatch returns
         // false.
         if(!Intrinsics.areEqual(this.result, response.result)) {
            return false;
         } else if(!Intrinsics.areEqual(this.resultDesc, response.resultDesc)) {
            return false;
         } else if(!Intrinsics.areEqual(this.resultType, response.resultType)) {
            return false;
         } else if(!Intrinsics.areEqual(this.resultCode, response.resultCode)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Any null field contributes 0.
      int resultHash = this.result != null ? this.result.hashCode() : 0;
      String desc = this.resultDesc;
      int codeHash = 0;
      int descHash;
      if(desc != null) {
         descHash = desc.hashCode();
      } else {
         descHash = 0;
      }

      String type = this.resultType;
      int typeHash;
      if(type != null) {
         typeHash = type.hashCode();
      } else {
         typeHash = 0;
      }

      Integer code = this.resultCode;
      if(code != null) {
         codeHash = code.hashCode();
      }

      // Fields are combined with a 31 multiplier in field order. Example: all fields null gives 0,
      // and only resultCode = 5 gives ((0*31+0)*31+0)*31+5 = 5.
      return ((resultHash * 31 + descHash) * 31 + typeHash) * 31 + codeHash;
   }

   @Override
   public String toString() {
      Object result = this.result;
      String desc = this.resultDesc;
      String type = this.resultType;
      Integer code = this.resultCode;
      StringBuilder builder = new StringBuilder();
      builder.append("SubmitFeedbackCancellationResmodel(result=");
      builder.append(result);
      builder.append(", resultDesc=");
      builder.append(desc);
      builder.append(", resultType=");
      builder.append(type);
      builder.append(", resultCode=");
      builder.append(code);
      builder.append(")");
      return builder.toString();
   }
}
