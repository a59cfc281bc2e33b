/*
 * Stand-in for the hicloud SDK's domain-list reply (bean.basp), which no registry serves: the type of the unused
 * static field HiCloudServiceFactory.domainListReplyInfo.
 */
package com.zalmevik.hitv.hicloud.bean.basp;

public class DomainListReplyInfo {
}
