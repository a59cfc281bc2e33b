/*
 * Gives callers one static entry point for getting each HiCloud service client from a HiSDKInfo.
 * Every accessor has the same shape: a null info returns null at once, and any other value is
 * passed unchanged to the service class's own static getService or getInstance. Whatever creating
 * or reusing of instances happens is decided by that class, not here. No method here reads or
 * writes the shared domainListReplyInfo field, and the methods need no particular call order.
 */
package com.zalmevik.hitv.hicloud.factory;

import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.AdEngineService;
import com.zalmevik.hitv.hicloud.service.BaspService;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.FridgeService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.service.HiCloudPsLogService;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.service.MessageService;
import com.zalmevik.hitv.hicloud.service.MobilestoreService;
import com.zalmevik.hitv.hicloud.service.OAuthService;
import com.zalmevik.hitv.hicloud.service.PartnerService;
import com.zalmevik.hitv.hicloud.service.RechargeService;
import com.zalmevik.hitv.hicloud.service.SearchService;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.service.UpgradeService;
import com.zalmevik.hitv.hicloud.service.WallPaperService;
import com.zalmevik.hitv.hicloud.service.WeChatTvService;
import com.zalmevik.hitv.hicloud.service.WgApiService;

public class HiCloudServiceFactory {
    /**
     * Public, static and not final, so one value is shared by every user of the class and may be
     * reassigned from anywhere; it is null until some caller assigns it.
     */
    public static DomainListReplyInfo domainListReplyInfo = null;

    /**
     * Callers must check for a null result: a null info gives back null rather than throwing, so
     * an unchecked result only fails later at the point where it is used.
     */
    public static HiCloudPsLogService getHiCloudPsLogService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return HiCloudPsLogService.getService(info);
        }
    }

    public static HiCloudSNSService getHiCloudSNSService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return HiCloudSNSService.getService(info);
        }
    }

    /**
     * Returns a HiCloudStorageService even though the method name drops the HiCloud prefix that
     * the class name carries.
     */
    public static HiCloudStorageService getCloudStorageService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return HiCloudStorageService.getService(info);
        }
    }

    public static ChcaService getChcaService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return ChcaService.getService(info);
        }
    }

    public static SsService getSsService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return SsService.getService(info);
        }
    }

    public static LauncherService getLauncherService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return LauncherService.getService(info);
        }
    }

    public static AdEngineService getAdEngineService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return AdEngineService.getService(info);
        }
    }

    public static UpgradeService getUpgradeService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return UpgradeService.getService(info);
        }
    }

    public static HiCloudAccountService getHiCloudAccountService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return HiCloudAccountService.getService(info);
        }
    }

    public static RechargeService getRechargeService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return RechargeService.getService(info);
        }
    }

    /**
     * Hands back an OAuthService; getOautAuthService, spelled as it stands, is the name callers
     * must use.
     */
    public static OAuthService getOautAuthService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return OAuthService.getService(info);
        }
    }

    public static PartnerService getPartnerService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return PartnerService.getService(info);
        }
    }

    public static MessageService getMessageService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return MessageService.getService(info);
        }
    }

    public static BaspService getBaspService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return BaspService.getService(info);
        }
    }

    /**
     * Unlike the getService-based accessors above, this one and the WeChatTvService, WgApiService,
     * MobilestoreService and SearchService accessors below go through getInstance; the null guard
     * behaves the same either way.
     */
    public static WallPaperService getWallPaperService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return WallPaperService.getInstance(info);
        }
    }

    public static WeChatTvService getWeChatTvService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return WeChatTvService.getInstance(info);
        }
    }

    public static WgApiService getWgApiService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return WgApiService.getInstance(info);
        }
    }

    public static FridgeService getFridgeService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            // FridgeService goes back to getService, so the two lookup styles are mixed rather
            // than grouped; check the target class before changing which one is called.
            return FridgeService.getService(info);
        }
    }

    public static MobilestoreService getMobilestoreService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            return MobilestoreService.getInstance(info);
        }
    }

    public static SearchService getSearchService(HiSDKInfo info) {
        if (info == null) {
            return null;
        } else {
            // As with the other accessors, the contents of a non-null info are not inspected here,
            // so any checks on it rest with SearchService.getInstance.
            return SearchService.getInstance(info);
        }
    }
}
