package com.taldalin.tools;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.taldalin.tools";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 100;

  public static final String VERSION_NAME = "1.0.0";

  public static final String DCLOUDUnionId = "YOUR_DCLOUD_UNION_ID";

  public static final String UTSRegisterProviders = "[{\"name\":\"system\",\"service\":\"location\",\"class\":\"uts.sdk.modules.DCloudUniLocationSystem.UniLocationSystemProviderImpl\"}]";

  public static final String UTSEasyCom = "[{\"class\":\"uts.sdk.modules.DCloudUniActionSheet.UniActionSheetExtApiPagesRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniModal.UniModalExtApiPagesRegister\",\"method\":\"register\"},{\"type\":\"customElement\",\"name\":\"rich-text\",\"class\":\"uts.sdk.modules.DCloudUniRichText.UniRichTextElementRegister\",\"method\":\"register\"}]";
}
