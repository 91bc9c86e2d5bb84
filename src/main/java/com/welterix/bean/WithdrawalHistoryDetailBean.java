/*
 * Carries one withdrawal's target account, actual amount, times, status and refusal reason, and
 * flattens them into an Android Parcel. writeToParcel, the Parcel constructor reached through
 * CREATOR and readFromParcel all handle the seven fields in one fixed order. That order must stay
 * identical across the three because a Parcel is read purely by position. Here the actual amount
 * is a BigDecimal sent through Java serialization, unlike the string form used in
 * WithdrawalHistoryBean.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class WithdrawalHistoryDetailBean implements Parcelable {
	/**
	 * Left unset, the strings and the amount are null and status is 0.
	 */
	String toAccount;//     提现到的账户
	String createTime;//     创建时间
	int status;//     提现状态
	String withdrawId;//     提现的id
	BigDecimal withdrawRealityTotal;//     实际提现的金额
	String reasonFailure;//    拒绝原因
	String withdrawTime;//    完成提现的时间

	public String getToAccount() {
		return toAccount;
	}

	public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getWithdrawId() {
		return withdrawId;
	}

	public void setWithdrawId(String withdrawId) {
		this.withdrawId = withdrawId;
	}

	public BigDecimal getWithdrawRealityTotal() {
		return withdrawRealityTotal;
	}

	public void setWithdrawRealityTotal(BigDecimal withdrawRealityTotal) {
		this.withdrawRealityTotal = withdrawRealityTotal;
	}
	public String getReasonFailure() {
		return reasonFailure;
	}
	public void setReasonFailure(String reasonFailure) {
		this.reasonFailure = reasonFailure;
	}
	public String getWithdrawTime() {
		return withdrawTime;
	}
	public void setWithdrawTime(String withdrawTime) {
		this.withdrawTime = withdrawTime;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.toAccount);
		dest.writeString(this.createTime);
		dest.writeInt(this.status);
		dest.writeString(this.withdrawId);
		// A null amount is written as a null marker and read back as null.
		dest.writeSerializable(this.withdrawRealityTotal);
		dest.writeString(this.reasonFailure);
		dest.writeString(this.withdrawTime);
	}

	/**
	 * Uses the same sequence as the Parcel constructor but fills this existing instance, so the
	 * two must be edited together.
	 */
	public void readFromParcel(Parcel source) {
		this.toAccount = source.readString();
		this.createTime = source.readString();
		this.status = source.readInt();
		this.withdrawId = source.readString();
		this.withdrawRealityTotal = (BigDecimal) source.readSerializable();
		this.reasonFailure = source.readString();
		this.withdrawTime = source.readString();
	}

	public WithdrawalHistoryDetailBean() {
	}

	/**
	 * Reads in write order; the third value must be read with readInt since status was written as
	 * an int.
	 */
	protected WithdrawalHistoryDetailBean(Parcel in) {
		this.toAccount = in.readString();
		this.createTime = in.readString();
		this.status = in.readInt();
		this.withdrawId = in.readString();
		this.withdrawRealityTotal = (BigDecimal) in.readSerializable();
		this.reasonFailure = in.readString();
		this.withdrawTime = in.readString();
	}

	/**
	 * Found by the framework through its fixed name CREATOR; createFromParcel delegates to the
	 * protected constructor.
	 */
	public static final Creator<WithdrawalHistoryDetailBean> CREATOR = new Creator<WithdrawalHistoryDetailBean>() {
		@Override
		public WithdrawalHistoryDetailBean createFromParcel(Parcel source) {
			return new WithdrawalHistoryDetailBean(source);
		}

		@Override
		public WithdrawalHistoryDetailBean[] newArray(int size) {
			return new WithdrawalHistoryDetailBean[size];
		}
	};
}
