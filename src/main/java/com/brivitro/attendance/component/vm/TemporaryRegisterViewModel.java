/*
 * Collects a temporary attendance registration into one WaveTimeInfo. init sets the centre and
 * first partner, then defaults the date to today and the type to on duty. Each date or partner
 * change reloads the wave times on the pool and preselects the first one. The LiveData fields
 * carry only display strings, while waveTimeInfo holds the values that finish checks and sends.
 * finish validates the selections and asks the server for the wave status, posting that same
 * waveTimeInfo object through finishEvent when the status allows it.
 */
package com.brivitro.attendance.component.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.base.core.SingleLiveEvent;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.WaveStatusRPTO;
import com.brivitro.attendance.component.http.rpto.WaveTimeRPTO;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;
import com.brivitro.attendance.component.list.entity.BottomPopWindowItem;
import com.brivitro.attendance.component.repo.AttendanceRepository;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.attendance.component.vm.data.WaveTimeInfo;

import java.util.ArrayList;
import java.util.List;

public class TemporaryRegisterViewModel extends BaseViewModel {
    /**
     * Shared selection state, written by the setters, by init and by the background wave-time
     * load.
     */
    public WaveTimeInfo waveTimeInfo = new WaveTimeInfo();
    private AttendanceRepository repository;

    public SingleLiveEvent<WaveTimeInfo> finishEvent = new SingleLiveEvent<>();
    private MutableLiveData<String> date;
    private MutableLiveData<String> work;
    private MutableLiveData<String> waveTime;
    /**
     * Replaced by the supplier's list in init when that list is non-empty; getPartnerData builds
     * picker rows from it.
     */
    private List<SupplierInfoRQTO.CompanyBaseInfo> partnerList = new ArrayList<>();
    /**
     * Holds the data of the last successful wave-time response; getWaveTimeData builds picker rows
     * from it.
     */
    private List<WaveTimeRPTO> waveTimeList = new ArrayList<>();

    private MutableLiveData<String> partner;

    public TemporaryRegisterViewModel() {
        repository = AttendanceRepository.getInstance();
        date = new MutableLiveData<>();
        work = new MutableLiveData<>();
        waveTime = new MutableLiveData<>();
        partner = new MutableLiveData<>();
    }

    public MutableLiveData<String> getDate() {
        return date;
    }

    /**
     * Choosing a new date posts its formatted text and reloads waves for that date and the current
     * partnerId, which resets the wave choice to the first result or to id 0.
     */
    public void setDate(long dateTime) {
        String strDate = DateUtils.getBirthAtTime(dateTime);
        date.postValue(strDate);
        waveTimeInfo.date = dateTime;
        getWaveTimeList();
    }

    public void setWork(AttendanceType type) {
        work.postValue(type.getName());
        waveTimeInfo.attendanceType = type;
    }

    public MutableLiveData<String> getPartner() {
        return partner;
    }

    public MutableLiveData<String> getWork() {
        return work;
    }

    public WaveTimeInfo getWaveTimeInfo() {
        return waveTimeInfo;
    }

    public MutableLiveData<String> getWaveTime(){
        return waveTime;
    }

    /**
     * Order matters: partnerId is set before setDate, because setDate starts the wave-time request
     * with it. A null supplier only posts a toast and sets nothing.
     */
    public void init(SupplierInfoRQTO supplierInfo) {
        if (supplierInfo == null) {
            uc.toastEvent.postValue("无组织信息");
            return;
        }
        waveTimeInfo.centerId = supplierInfo.centerId;
        waveTimeInfo.centerName = supplierInfo.centerName;
        if (supplierInfo.companyBaseInfoList != null && supplierInfo.companyBaseInfoList.size() > 0) {
            partnerList = supplierInfo.companyBaseInfoList;
            waveTimeInfo.partnerId = supplierInfo.companyBaseInfoList.get(0).outsourceId;
            waveTimeInfo.partnerName = supplierInfo.companyBaseInfoList.get(0).outsourceName;
            partner.postValue(supplierInfo.companyBaseInfoList.get(0).outsourceName);
        }

        setDate(DateUtils.getTodayStartTime());
        setWork(AttendanceType.ON_DUTY);
    }

    /**
     * A success with a non-empty list preselects the first wave. An empty list or a failed
     * response posts an empty label and sets waveTimeId to 0, which finish rejects. The
     * preselected name holds only start-end, while the label also carries the use type.
     */
    private void getWaveTimeList() {
        ThreadPoolManager.getInstance().execute(() -> {
            SimpleJsonResponse<List<WaveTimeRPTO>> response = repository.getWaveTime(waveTimeInfo.date, waveTimeInfo.partnerId);
            if (response.isSucc()) {
                waveTimeList = response.getData();
                if (waveTimeList != null && waveTimeList.size() > 0) {
                    WaveTimeRPTO waveTimeRPTO = waveTimeList.get(0);
                    waveTimeInfo.waveStartTime = waveTimeRPTO.waveStartTime;
                    waveTimeInfo.waveEndTime = waveTimeRPTO.waveEndTime;
                    String startTime = DateUtils.getSpecHms(waveTimeRPTO.waveStartTime);
                    String endTime = DateUtils.getSpecHms(waveTimeRPTO.waveEndTime);
                    waveTime.postValue("(" + waveTimeRPTO.useTypeString + ")" + startTime + "-" + endTime);
                    waveTimeInfo.waveTimeId = waveTimeRPTO.temporaryId;
                    waveTimeInfo.waveTimeName = startTime + "-" + endTime;
                } else {
                    waveTime.postValue("");
                    waveTimeInfo.waveTimeId = 0;
                }
            } else {
                waveTime.postValue("");
                waveTimeInfo.waveTimeId = 0;
                uc.toastEvent.postValue(response.getError());
            }
        });
    }

    public List<BottomPopWindowItem> getWaveTimeData() {
        List<BottomPopWindowItem> list = new ArrayList<>();
        // Empty before the first successful load, or after a response with no waves.
        if(waveTimeList == null || waveTimeList.size() == 0){
            return list;
        }
        for (WaveTimeRPTO waveTimeRPTO:waveTimeList
             ) {
            String startTime = DateUtils.getSpecHms(waveTimeRPTO.waveStartTime);
            String endTime = DateUtils.getSpecHms(waveTimeRPTO.waveEndTime);
            BottomPopWindowItem bottomPopWindowItem = new BottomPopWindowItem(
                    waveTimeRPTO.temporaryId,
                    "(" + waveTimeRPTO.useTypeString + ")" + startTime + "-" + endTime,
                    waveTimeRPTO.waveStartTime,
                    waveTimeRPTO.waveEndTime
            );
            list.add(bottomPopWindowItem);
        }

        return list;
    }

    public List<BottomPopWindowItem> getPartnerData() {
        List<BottomPopWindowItem> list = new ArrayList<>();
        if (partnerList == null || partnerList.size() == 0){
            return list;
        }
        for (SupplierInfoRQTO.CompanyBaseInfo companyBaseInfo:partnerList
             ) {
            // Partners carry no wave times, so start and end are passed as 0.
            BottomPopWindowItem bottomPopWindowItem = new BottomPopWindowItem(companyBaseInfo.outsourceId, companyBaseInfo.outsourceName, 0L , 0L);
            list.add(bottomPopWindowItem);
        }
        return list;
    }

    /**
     * Copies the picked row; its content includes the bracketed use type, unlike the name set by
     * the automatic preselection.
     */
    public void setWaveTime(BottomPopWindowItem bottomPopWindowItem) {
        waveTimeInfo.waveTimeId = bottomPopWindowItem.id;
        waveTimeInfo.waveTimeName = bottomPopWindowItem.content;
        waveTimeInfo.waveStartTime = bottomPopWindowItem.waveStartTime;
        waveTimeInfo.waveEndTime = bottomPopWindowItem.waveEndTime;
        waveTime.postValue(bottomPopWindowItem.content);
    }

    /**
     * Waves depend on the partner, so they are reloaded for the new partnerId and the current
     * date, replacing the previous wave choice.
     */
    public void setPartner(BottomPopWindowItem bottomPopWindowItem) {
        waveTimeInfo.partnerId = bottomPopWindowItem.id;
        waveTimeInfo.partnerName = bottomPopWindowItem.content;
        partner.postValue(bottomPopWindowItem.content);
        getWaveTimeList();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast; waveTimeId 0
     * is what the wave load leaves when no wave is available.
     */
    public void finish() {
        if (TextUtils.isEmpty(waveTimeInfo.partnerName)){
            uc.toastEvent.postValue("请选择合作组织");
            return;
        }
        if (waveTimeInfo.attendanceType == null) {
            uc.toastEvent.postValue("请选择上班下班");
            return;
        }
        if (waveTimeInfo.waveTimeId == 0) {
            uc.toastEvent.postValue("请选择打卡波次");
            return;
        }
        if (waveTimeInfo.centerId == 0) {
            uc.toastEvent.postValue("未获取到当前的转运中心,请重试");
            return;
        }
        queryWaveStatus();
    }

    /**
     * Runs on the pool. A success with data but status false shows the server's message, and a
     * failure or missing data gives a generic network toast. finishEvent carries waveTimeInfo
     * itself, so later changes to it are visible to the receiver.
     */
    private void queryWaveStatus() {
        ThreadPoolManager.getInstance().execute(() -> {
            SimpleJsonResponse<WaveStatusRPTO> response = repository.queryWaveStatus(waveTimeInfo.waveTimeId,
                    waveTimeInfo.centerId, waveTimeInfo.attendanceType.getType());
            if (response.isSucc() && response.getData() != null) {
                if (!response.getData().status) {
                    uc.toastEvent.postValue(response.getData().msg);
                } else {
                    finishEvent.postValue(waveTimeInfo);
                }
            } else {
                uc.toastEvent.postValue("当前网络状态不佳,请重试.");
            }
        });
    }
}
