/*
 * Response holder whose data wraps a list of InfoBean inside a nested DataBean, so the items sit
 * one level deeper than in the other response beans.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 商户绑定的云碟列表
 */
public class BindBean extends BaseBean {
	public static final Parcelable.Creator<BindBean> CREATOR = new BaseBean.Creator<BindBean>(BindBean.class);
	private Status status;
	/**
	 * Reaching the items takes getData().getList(), and either step is null when the JSON lacks
	 * that entry.
	 */
	private DataBean data;

	public Status getStatus() {
		return status;
	}

	public DataBean getData() {
		return data;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean extends BaseBean {
		/**
		 * Lets a DataBean be parcelled on its own as JSON, apart from the outer bean.
		 */
		public static final Parcelable.Creator<DataBean> CREATOR = new BaseBean.Creator<DataBean>(DataBean.class);
		private List<InfoBean> list;

		public List<InfoBean> getList() {
			return list;
		}

		public void setList(List<InfoBean> list) {
			this.list = list;
		}
	}

	/**
	 * 一个云碟：Incomestatus 为收益状态，Status 为运行状态
	 */
	public static class InfoBean extends BaseBean {
		public static final Parcelable.Creator<InfoBean> CREATOR = new BaseBean.Creator<InfoBean>(InfoBean.class);
		/**
		 * Rmac, Remark, Incomestatus and Status are all kept as raw strings; nothing here converts
		 * or checks them.
		 */
		private String Rmac;
		private String Remark;
		private String Incomestatus;
		/**
		 * This String field named Status is separate from the Status type that the outer bean
		 * holds.
		 */
		private String Status;

		public String getRmac() {
			return Rmac;
		}

		public String getRemark() {
			return Remark;
		}

		public String getIncomestatus() {
			return Incomestatus;
		}

		public String getStatus() {
			return Status;
		}

		public void setRmac(String rmac) {
			Rmac = rmac;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public void setIncomestatus(String incomestatus) {
			Incomestatus = incomestatus;
		}

		public void setStatus(String status) {
			Status = status;
		}
	}
}
