/*
 * Declares the SOAP calls the app can make, one method per call, each returning an IceSoap Request
 * typed by the class its answer is parsed into and by DefaultFault, the fault type every method
 * here shares. The interface holds no state and fixes no call order; what is sent is left to the
 * implementation. Every parameter is a String, so only position ties a value to its slot: the
 * compiler accepts two swapped arguments, and adding or moving a parameter means changing the
 * implementation and every caller together.
 */
package com.lanriza.NewMMSD.dao;

import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.domain.CodeName;
import com.lanriza.NewMMSD.domain.Data10Pref;
import com.lanriza.NewMMSD.domain.Data11Pref;
import com.lanriza.NewMMSD.domain.Data12Pref;
import com.lanriza.NewMMSD.domain.Data16Pref;
import com.lanriza.NewMMSD.domain.Data18Pref;
import com.lanriza.NewMMSD.domain.Data19Pref;
import com.lanriza.NewMMSD.domain.Data21Pref;
import com.lanriza.NewMMSD.domain.Data3Pref;
import com.lanriza.NewMMSD.domain.Data4Pref;
import com.lanriza.NewMMSD.domain.Data55Pref;
import com.lanriza.NewMMSD.domain.Data6Pref;
import com.lanriza.NewMMSD.domain.Data7Pref;
import com.lanriza.NewMMSD.domain.Data8Pref;
import com.lanriza.NewMMSD.domain.Data9Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.domain.Login;
import com.lanriza.NewMMSD.domain.Report10Pref;
import com.lanriza.NewMMSD.domain.Report12Pref;
import com.lanriza.NewMMSD.domain.Report7Pref;
import com.lanriza.NewMMSD.domain.Report8Pref;
import com.lanriza.NewMMSD.domain.ReportActivity;
import com.lanriza.NewMMSD.domain.ReportDaily;
import com.lanriza.NewMMSD.domain.Status;
import com.lanriza.NewMMSD.domain.UploadData;
import com.lanriza.NewMMSD.domain.UploadStatus;
import com.lanriza.NewMMSD.domain.Versi;

// The service's requests; RequestFactoryImpl builds them (bound in guice/StandardModule).
public interface RequestFactory {

	/**
	 * This is one of only two requests with no arguments, the other being getVersi; every other
	 * request takes svr first. getCity and getDataSubActivity also return Data3Pref, so the result
	 * type alone does not tell these answers apart.
	 */
	Request<Data3Pref, DefaultFault> getBisnis();

	Request<Data3Pref, DefaultFault> getCity(String svr, String tahun, String provinceCode);

	/**
	 * It is laid out like getCity, with cityCode last where getCity has provinceCode, but it
	 * returns Data4Pref, the type getModel also returns.
	 */
	Request<Data4Pref, DefaultFault> getDistrict(String svr, String tahun, String cityCode);

	/**
	 * Only this request and getUserStatus return Status; salesman comes before phoneNumber, an
	 * order the compiler cannot check.
	 */
	Request<Status, DefaultFault> getExistPhoneNumber(String svr, String tahun, String salesman, String phoneNumber);

	Request<Status, DefaultFault> getUserStatus(String svr, String tahun, String branch, String username);

	/**
	 * Unlike getUserStatus it takes no tahun; password follows username, and svrCode comes last,
	 * after entryBy.
	 */
	Request<Login, DefaultFault> getLogin(String svr, String username, String password, String entryBy, String svrCode);

	Request<Versi, DefaultFault> getVersi();

	Request<Data7Pref, DefaultFault> getFindProspect(String svr, String findby, String searchby, String username, String svrCode);

	/**
	 * This is not a drop-in for getFindProspect: it returns Data11Pref rather than Data7Pref, and
	 * its last two arguments are phoneNumber and all instead of username and svrCode.
	 */
	Request<Data11Pref, DefaultFault> getFindProspect2(String svr, String findby, String searchby, String phoneNumber, String all);

	/**
	 * It has the same signature and result type as getTOP, so calling the wrong one of the two
	 * still compiles.
	 */
	Request<CodeName, DefaultFault> getCustFindBy(String svr, String all);

	Request<CodeName, DefaultFault> getTOP(String svr, String all);

	Request<Data18Pref, DefaultFault> getDataCustomerSPK(String svr, String tahun, String username, String entryBy, String phoneNumber, String svrCode);

	Request<Data55Pref, DefaultFault> getDataSPKIndent(String svr, String searchBy, String search, String svrCode);

	Request<Data10Pref, DefaultFault> getDataCustomer(String svr, String tahun, String phoneNumber, String saleman);

	/**
	 * getColor and getDataFactor share this exact signature and CodeName result, just as
	 * getDataFleet and getDataLOB share theirs.
	 */
	Request<CodeName, DefaultFault> getBrand(String svr, String tahun);

	Request<Data4Pref, DefaultFault> getModel(String svr, String tahun, String salesman, String brandCode, String svrCode);

	Request<CodeName, DefaultFault> getColor(String svr, String tahun);

	Request<CodeName, DefaultFault> getType(String svr, String searchBy);

	/**
	 * It adds search after the searchBy that getType takes on its own; both return CodeName.
	 */
	Request<CodeName, DefaultFault> getDataActivity(String svr, String searchBy, String search);

	Request<Data3Pref, DefaultFault> getDataSubActivity(String svr, String typeActCode, String flagAlive, String svrCode);

	Request<Data7Pref, DefaultFault> getTranAct(String svr, String tahun, String svrCode);

	Request<CodeName, DefaultFault> getDataFactor(String svr, String tahun);

	Request<CodeName, DefaultFault> getDataFleet(String svr, String status);

	Request<CodeName, DefaultFault> getDataLOB(String svr, String status);

	Request<Data7Pref, DefaultFault> getFUProspect(String svr, String phoneNumber, String taskBy, String fixDate, String svrCode);

	/**
	 * The three uploadNewData requests share their first twelve parameters, svr through
	 * followMethodCode, and are the only requests returning UploadData. After that their lists
	 * part: fixDate is 18th here, 23rd and last in uploadNewData2, and 16th in uploadNewData, so
	 * an argument list cannot be carried from one to another.
	 */
	Request<UploadData, DefaultFault> uploadNewData3(String svr, String typeTask, String phoneNumber, String salesman, String entryBy, String task, String taskBy, String taskManualDate, String taskDate, String followDate, String nromataks, String followMethodCode, String activity, String brandCode, String modelCode, String kacab, String executor, String fixDate, String custName, String custAddress, String notes, String followUpBy, String statusCall, String followUpTime, String colorCode, String typeCode, String lobCode, String fleetCode);

	Request<UploadData, DefaultFault> uploadNewData2(String svr, String typeTask, String phoneNumber, String salesman, String entryBy, String task, String taskBy, String taskManualDate, String taskDate, String followDate, String nromataks, String followMethodCode, String activityCode, String brandCode, String kacab, String executor, String custName, String custAddress, String notes, String followUpBy, String statusCall, String followUpTime, String fixDate);

	/**
	 * At 17 parameters this is the shortest of the three, and the only one ending with svrCode.
	 */
	Request<UploadData, DefaultFault> uploadNewData(String svr, String typeTask, String phoneNumber, String salesman, String entryBy, String task, String taskBy, String taskManualDate, String taskDate, String followDate, String nromataks, String followMethodCode, String activity, String kacab, String executor, String fixDate, String svrCode);

	/**
	 * Its first twelve parameters match uploadStatusHP, but custAddress is 13th here and 22nd
	 * there; followUpBy comes before entryBy, as it does in uploadStatusHP.
	 */
	Request<UploadStatus, DefaultFault> uploadStatus(String svr, String tahun, String task, String task2, String methodCode, String phoneNumber, String followDate, String saleman, String statusFactor, String estimation, String typeTask, String custName, String custAddress, String brand, String model, String notes, String followUpBy, String entryBy, String statusCall, String followUpTime, String spkRegNo, String spkChasis, String spkValue, String kacab, String executor);

	/**
	 * This is the longest request, with 43 parameters. It matches uploadStatus only through
	 * estimation, the tenth, and puts entryBy before followUpBy, the reverse of uploadStatus.
	 */
	Request<UploadStatus, DefaultFault> uploadCreateSPK(String svr, String tahun, String task, String task2, String methodCode, String phoneNumber, String followDate, String saleman, String statusFactor, String estimation, String custname, String custtype, String address, String tpl, String hp, String prefspk, String npwp, String custcode, String taxname, String taxaddress, String btcode, String btdesc, String facode, String fadesc, String brand, String model, String color, String otr, String discount, String loc, String dp, String dpdsc, String notes, String entryBy, String followUpBy, String kabCabCode, String type, String qty, String lobCode, String fleetCode, String tgl, String statusCall, String kacab);

	Request<UploadStatus, DefaultFault> uploadNewPassword(String svr, String tahun, String username, String newPassword);

	Request<Data12Pref, DefaultFault> getDataHistorySPK(String svr, String tahun, String username, String custname, String hp, String tpl, String custcode, String paramCari, String cariBy);

	/**
	 * getDataHistory and getDataHistoryType both take next as their last argument; this one
	 * returns Data10Pref, the type getDataCustomer also returns.
	 */
	Request<Data10Pref, DefaultFault> getDataHistory(String svr, String tahun, String username, String fullname, String phone, String cetegoryName, String followupDate, String taskType, String next);

	Request<UploadStatus, DefaultFault> uploadTranAct(String svr, String tahun, String supervisor, String salesman, String trnCode, String period, String journaldate, String journalsubject, String journalderskripsi, String doc, String docNumber, String confby);

	Request<UploadStatus, DefaultFault> uploadStatusHP(String svr, String tahun, String task, String task2, String methodCode, String phoneNumber, String followDate, String saleman, String statusFactor, String estimation, String typeTask, String custName, String brand, String model, String docNumber, String remarks, String followUpBy, String entryBy, String statusCall, String followUpTime, String flagIndexed, String custAddress, String custHand_Phone, String custEmail, String custPpn_Status, String custMinGram, String custMaxGram, String custMinCarat, String custMaxCarat, String priceofgold, String karatgold);

	Request<Data11Pref, DefaultFault> getDataHistoryType(String svr, String tahun, String username, String entryBy, String fullname, String phone, String followupBy, String callStatusCode, String typePeriodeReport, String next);

	/**
	 * This is the only request returning Data8Pref.
	 */
	Request<Data8Pref, DefaultFault> getDataHistoryEdit(String svr, String tahun, String username, String entryBy, String phoneNumber, String activityCode);

	/**
	 * getReportDailySalesGM takes this exact parameter list; only the result type tells them
	 * apart, Data6Pref here and Data9Pref there.
	 */
	Request<Data6Pref, DefaultFault> getReportMonthlySumGM(String svr, String tahun, String dateparam, String username, String area, String svrCode);

	Request<Data9Pref, DefaultFault> getReportDailySalesGM(String svr, String tahun, String dateparam, String username, String area, String svrCode);

	/**
	 * It returns Data9Pref like getReportDailySalesGM but takes neither area nor svrCode.
	 */
	Request<Data9Pref, DefaultFault> getReportMonthlySumBM(String svr, String tahun, String dateparam, String username);

	Request<Data7Pref, DefaultFault> getReportMonthlySumSPV(String svr, String tahun, String dateParam, String username);

	Request<Report12Pref, DefaultFault> getReportKPI(String svr, String tahun, String dateFrom, String dateTo, String username, String report, String typeEmp, String svrCode);

	Request<Report10Pref, DefaultFault> getReportActivityRecap(String svr, String tahun, String dateYear, String dateParam, String margin, String username, String groupByType, String reportParam, String svrCode);

	/**
	 * getReportFleetDetail takes the same eleven names in another order: fleetPrice is 6th here
	 * and last there, and cetegoryName is last here and 8th there, so copying a call between the
	 * two shifts values into the wrong slots.
	 */
	Request<Report7Pref, DefaultFault> getReportFleetSummary(String svr, String tahun, String phoneNumber, String salesman, String followupDate, String fleetPrice, String followupBy, String id, String sorting, String followDate, String cetegoryName);

	Request<Report8Pref, DefaultFault> getReportFleetDetail(String svr, String tahun, String phoneNumber, String salesman, String followupDate, String followupBy, String id, String cetegoryName, String sorting, String followDate, String fleetPrice);

	Request<ReportActivity, DefaultFault> getReportActivity(String svr, String tahun, String phoneNumber, String salesman, String followupDate, String category, String activity, String subActivity, String followupBy, String followDate);

	Request<ReportDaily, DefaultFault> getReportDaily( String svr, String tahun, String phoneNumber, String salesman, String followUpDate, String methode, String today, String gtMonth, String recPerformance, String followDate, String cetegoryName);

	/**
	 * getReportMonthLyActivity has this same signature and Data11Pref result; getReportWeeklySales
	 * takes the same four arguments but returns Data19Pref.
	 */
	Request<Data11Pref, DefaultFault> getReportDailySales(String svr, String tahun, String username, String entryBy);

	Request<Data11Pref, DefaultFault> getReportMonthLyActivity(String svr, String tahun, String username, String entryBy);

	Request<Data19Pref, DefaultFault> getReportWeeklySales(String svr, String tahun, String username, String entryBy);

	/**
	 * getIncentiveSPVReport takes these seven arguments in the same order but returns Data9Pref
	 * instead of Data21Pref.
	 */
	Request<Data21Pref, DefaultFault> getIncentiveReport(String svr, String tahun, String month, String date, String username, String entryBy, String type);

	Request<Data9Pref, DefaultFault> getIncentiveSPVReport(String svr, String tahun, String month, String date, String username, String entryBy, String type);

	/**
	 * It takes getIncentiveReport's seven arguments with report added at the end, and it is the
	 * only request returning Data16Pref.
	 */
	Request<Data16Pref, DefaultFault> getCustomerReport(String svr, String tahun, String month, String date, String username, String entryBy, String type, String report);
}
