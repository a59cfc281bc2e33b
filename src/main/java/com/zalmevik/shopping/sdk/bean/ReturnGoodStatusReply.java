package com.zalmevik.shopping.sdk.bean;

public class ReturnGoodStatusReply extends ThemeBaseReply {

	private static final long serialVersionUID = -7681567497178695637L;

	/**退货状态
	 * 0 未申请退货的商品,  1申请退货的商品, 2申请退货成功的商品,3申请换货的商品,4换货成功的商品,5申请退货失败的商品 6申请换货失败的订单商品,
	 * 7已提交退货请求, 8退货请求审批中 9退货请求审批失败(驳回), 10退货请求审批成功 ,11退货商品已寄出, 12收货中 13已收货, 14退款中, 15已退款 10-15适用于退货业务
	 * 3-6适用于换货业务
	 * 0-2和7-15适用于退货业务以及换货业务
	 */
	private int returnStatus;

	public int getReturnStatus() {
		return returnStatus;
	}

	/**
	 * Stores any int. The 0 to 15 codes and their business groupings in the field comment are not
	 * enforced here.
	 */
	public void setReturnStatus(int returnStatus) {
		this.returnStatus = returnStatus;
	}
}
