/*
 * Builds IceSoap request objects for a SOAP service without sending them, one public method per
 * remote operation. Every builder follows the same path: pick an endpoint address, wrap its
 * arguments in the matching envelope object, and pass that envelope to the shared library factory
 * in requestFactory. The factory also receives the operation's action string and the reply and
 * fault classes. getBisnis and getVersi take their address from the urlSVR86 system property or
 * field, and every other builder substitutes its svr argument into the urlSVR template. The public
 * string fields act as shared, mutable configuration that is read on each call, and three private
 * helpers walk an XML pull parser element by element.
 */
package com.lanriza.NewMMSD.dao;

import com.alexgilleran.icesoap.request.Request;
import com.google.inject.Singleton;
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
import com.lanriza.NewMMSD.envelopes.ActivityEnvelope;
import com.lanriza.NewMMSD.envelopes.BisnisEnvelope;
import com.lanriza.NewMMSD.envelopes.BrandEnvelope;
import com.lanriza.NewMMSD.envelopes.CheckExistTlpEnvelope;
import com.lanriza.NewMMSD.envelopes.CityEnvelope;
import com.lanriza.NewMMSD.envelopes.ColorEnvelope;
import com.lanriza.NewMMSD.envelopes.CustFindByEnvelope;
import com.lanriza.NewMMSD.envelopes.CustomerEnvelope;
import com.lanriza.NewMMSD.envelopes.CustomerSPKEnvelope;
import com.lanriza.NewMMSD.envelopes.DataHistoryEditEnvelope;
import com.lanriza.NewMMSD.envelopes.DataHistoryEnvelope;
import com.lanriza.NewMMSD.envelopes.DataHistorySPKEnvelope;
import com.lanriza.NewMMSD.envelopes.DataSPKIndentEnvelope;
import com.lanriza.NewMMSD.envelopes.DistrictEnvelope;
import com.lanriza.NewMMSD.envelopes.FUProspectEnvelope;
import com.lanriza.NewMMSD.envelopes.FactorEnvelope;
import com.lanriza.NewMMSD.envelopes.FindProspect2Envelope;
import com.lanriza.NewMMSD.envelopes.FindProspectEnvelope;
import com.lanriza.NewMMSD.envelopes.FleetEnvelope;
import com.lanriza.NewMMSD.envelopes.LOBEnvelope;
import com.lanriza.NewMMSD.envelopes.LoginDataEnvelope;
import com.lanriza.NewMMSD.envelopes.ModelEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportActivityEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportActivityRecapEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportCustomerEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportDailyEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportDailySalesEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportDailySalesGMEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportFleetDetailEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportFleetSummaryEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportHistoryTypeEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportIncentiveEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportIncentiveSPVEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportKPIEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportMonthlyActivityEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportMonthlySumBMEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportMonthlySumGMEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportMonthlySumSPVEnvelope;
import com.lanriza.NewMMSD.envelopes.ReportWeeklySalesEnvelope;
import com.lanriza.NewMMSD.envelopes.SubActivityEnvelope;
import com.lanriza.NewMMSD.envelopes.TOPEnvelope;
import com.lanriza.NewMMSD.envelopes.TranActEnvelope;
import com.lanriza.NewMMSD.envelopes.TypeEnvelope;
import com.lanriza.NewMMSD.envelopes.UpdateStatusEnvelope;
import com.lanriza.NewMMSD.envelopes.UploadCreateSPKEnvelope;
import com.lanriza.NewMMSD.envelopes.UploadNewData2Envelope;
import com.lanriza.NewMMSD.envelopes.UploadNewData3Envelope;
import com.lanriza.NewMMSD.envelopes.UploadNewDataEnvelope;
import com.lanriza.NewMMSD.envelopes.UploadNewPasswordEnvelope;
import com.lanriza.NewMMSD.envelopes.UploadStatusHPEnvelope;
import com.lanriza.NewMMSD.envelopes.UploadTranActEnvelope;
import com.lanriza.NewMMSD.envelopes.UserStatusEnvelope;
import com.lanriza.NewMMSD.envelopes.VersiEnvelope;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Guice keeps one instance of this class per injector, so every holder shares the public fields
 * below; reassigning one changes the address or action used by all later builds from that
 * instance.
 */
@Singleton
public class RequestFactoryImpl implements RequestFactory {

	// Address of Versi and GetDataBisnis; the system property urlSVR86 replaces it when a request is built.
	public String urlSVR86 = "http://Production.example/NewMMSDMobileServices/MobileServices.asmx";

	/**
	 * Template for every endpoint except the two built from urlSVR86. The helper urlSVR(svr) swaps
	 * the literal token urlSVR in it for the caller's server. If this field is reassigned to a
	 * value without that token, the svr argument has no effect on the address.
	 */
	public String urlSVR = "http://urlSVR/NewMMSDMobileServices/mobileservices.asmx";

	/**
	 * Action strings, one per remote operation. Each is passed as the third argument of
	 * buildRequest by exactly one builder below, next to its envelope. Editing a value retargets
	 * that builder's call, and nothing checks that the action and envelope belong together.
	 */
	public String bisnisSoapRequest = "http://MMSD.org/GetDataBisnis";
	public String loginSoapRequest = "http://MMSD.org/Login";
	public String versiSoapRequest = "http://MMSD.org/Versi";
	public String findProspectSoapRequest = "http://MMSD.org/GetFindProspect";
	public String findProspect2SoapRequest = "http://MMSD.org/GetFindProspect2";
	public String userStatusSoapRequest = "http://MMSD.org/GetStatusUser";
	public String existPhoneNumberSoapRequest = "http://MMSD.org/GetExistPhoneNumber";
	public String customerSPKSoapRequest = "http://MMSD.org/GetDataCustomerSPK";

	public String dataSPKIndentSoapRequest = "http://MMSD.org/GetDataSPKIndent";
	public String customerSoapRequest = "http://MMSD.org/GetDataCustomer";
	public String topSoapRequest = "http://MMSD.org/GetDataTOP";
	public String custFindBySoapRequest = "http://MMSD.org/GetDataCustFindBy";
	public String brandSoapRequest = "http://MMSD.org/GetDataBrand";
	public String modelSoapRequest = "http://MMSD.org/GetDataModel";
	public String colorSoapRequest = "http://MMSD.org/GetDataColor";
	public String typeSoapRequest = "http://MMSD.org/GetDataType";
	public String activitySoapRequest = "http://MMSD.org/GetDataActivity";
	public String subActivitySoapRequest = "http://MMSD.org/GetDataSubActivity";
	public String tranActSoapRequest = "http://MMSD.org/GetDataTranAct";
	public String factorSoapRequest = "http://MMSD.org/GetDataFactor";
	public String lobSoapRequest = "http://MMSD.org/GetDataLOB";
	public String fleetSoapRequest = "http://MMSD.org/GetDataFleet";

	public String fuProspectCustSoapRequest = "http://MMSD.org/GetFUProspect";

	/**
	 * The three upload-new-data actions each belong to their own builder with a different argument
	 * list, and each builder pairs the action with the envelope class of the same number.
	 */
	public String uploadNewData3SoapRequest = "http://MMSD.org/UploadNewData3";
	public String uploadNewData2SoapRequest = "http://MMSD.org/UploadNewData2";
	public String uploadNewDataSoapRequest = "http://MMSD.org/UploadNewData";
	/**
	 * Used by uploadStatus, whose envelope class is UpdateStatusEnvelope.
	 */
	public String uploadStatusSoapRequest = "http://MMSD.org/UploadStatus";
	public String uploadStatusHPSoapRequest = "http://MMSD.org/UploadStatusHP";
	public String uploadCreateSPKSoapRequest = "http://MMSD.org/UploadCreateSPK";
	public String uploadNewPasswordSoapRequest = "http://MMSD.org/UploadNewPassword";
	public String uploadTranActSoapRequest = "http://MMSD.org/UploadTranAct";

	public String dataHistorySoapRequest = "http://MMSD.org/GetDataHistory";
	public String dataHistorySPKSoapRequest = "http://MMSD.org/GetDataHistorySPK";
	/**
	 * Used by getDataHistoryType, which wraps its arguments in ReportHistoryTypeEnvelope rather
	 * than a DataHistory envelope.
	 */
	public String dataHistoryTypeSoapRequest = "http://MMSD.org/GetDataHistoryWithType";
	public String dataHistoryEditSoapRequest = "http://MMSD.org/GetDataHistoryEdit";

	public String citySoapRequest = "http://MMSD.org/GetDataCity";
	public String districtSoapRequest = "http://MMSD.org/GetDataDistrict";

	/**
	 * The report fields with database in their names are used by getReportDaily,
	 * getReportActivity, getReportFleetDetail and getReportFleetSummary.
	 */
	public String customerReportSoapRequest = "http://MMSD.org/GetCustomerReport";
	public String incentiveReportSoapRequest = "http://MMSD.org/GetIncentiveReport";
	public String incentiveSPVReportSoapRequest = "http://MMSD.org/GetIncentiveSPVReport";
	public String reportDailydatabaseSoapRequest = "http://MMSD.org/GetDailyReport";
	public String reportDailySalesSoapRequest = "http://MMSD.org/GetDailySalesReport";
	public String reportWeeklySalesSoapRequest = "http://MMSD.org/GetWeeklySalesReport";
	public String reportMonthLyActivitySoapRequest = "http://MMSD.org/GetMonthLyActivityReport";
	public String reportActivitydatabaseSoapRequest = "http://MMSD.org/GetActivityReport";
	public String reportFleetDetaildatabaseSoapRequest = "http://MMSD.org/GetFleetDetailReport";
	public String reportFleetSummarydatabaseSoapRequest = "http://MMSD.org/GetFleetSummaryReport";
	public String reportActivityRecapSoapRequest = "http://MMSD.org/GetActivityRecapReport";
	public String reportKPISoapRequest = "http://MMSD.org/GetKPIReport";
	public String reportMonthlySumSPVSoapRequest = "http://MMSD.org/GetMonthlySummarySPVReport";
	public String reportMonthlySumBMSoapRequest = "http://MMSD.org/GetMonthlySummaryBMReport";
	public String reportMonthlySumGMSoapRequest = "http://MMSD.org/GetMonthlySummaryGMReport";
	public String reportDailySalesGMSoapRequest = "http://MMSD.org/GetDailySalesGMReport";

	/**
	 * Library factory shared by all builders. Each builder returns whatever buildRequest gives
	 * back and does not execute it; sending the request is left to the caller.
	 */
	public com.alexgilleran.icesoap.request.RequestFactory requestFactory = new com.alexgilleran.icesoap.request.impl.RequestFactoryImpl();

	/**
	 * Walks the children of the element the parser is on, which must be a start tag called name in
	 * namespace. A child named name1 is read with readElement and then handed to a recursive call,
	 * with name1 as the element it expects, name2 as the child to match, and null for the level
	 * after. Every other child is skipped whole. Results only go to standard output, and nothing
	 * is returned.
	 */
	private void parseRecursive(XmlPullParser parser, String namespace, String name, String name1, String name2) throws XmlPullParserException, IOException {
		// Logs on entry in the form PARSE: event_namespace_name, where event is the numeric
		// XmlPullParser event code.
		System.out.println(new StringBuilder("PARSE: ").append(parser.getEventType()).append("_").append(parser.getNamespace()).append("_").append(parser.getName()).toString());
		// Event code 2 is XmlPullParser.START_TAG. require throws XmlPullParserException unless
		// the parser sits on a start tag with this namespace and name, so callers must position
		// the parser before calling.
		parser.require(2, namespace, name);
		// Event code 3 is END_TAG. skip and readElement each leave the parser on the child's own
		// end tag, so the first end tag this loop meets is the closing tag of the current element.
		// Text and other events between children fall through unhandled.
		while (parser.next() != 3) {
			if (parser.getEventType() == 2) {
				String childName = parser.getName();
				System.out.println("NAME: " + childName);
				// After two levels of recursion name1 is null. equals then returns false, so every
				// child at that level is skipped.
				if (childName.equals(name1)) {
					// Captures the child's text, or null when it has none; the value is only
					// printed.
					String value = readElement(parser, name1);
					parseRecursive(parser, namespace, name1, name2, null);
					System.out.println("ISINY: " + value);
					continue;
				}

				// A child not named name1, with everything nested in it, is consumed whole so the
				// loop resumes at this element's level.
				skip(parser);
			}
		}
	}

	/**
	 * Advances past the whole element the parser is on, including all nested children, and leaves
	 * the parser on that element's matching end tag. It counts depth rather than comparing names,
	 * so it works for any tag. Calling it anywhere other than a start tag throws
	 * IllegalStateException.
	 */
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Depth starts at 1 for the current element. For <a><b/>x</a>: b's start raises it to 2
		// and b's end drops it to 1. The text x changes nothing, and a's end drops it to 0, which
		// stops the loop. Empty tags such as <b/> still report both a start and an end event.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

	/**
	 * Returns the text content of a simple element named tagName, or null when the element has no
	 * text. The parser must be on its start tag and finishes on its end tag.
	 */
	private String readElement(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
		// Code 2 is START_TAG. The namespace argument is the fixed string shown, so require throws
		// XmlPullParserException unless the parser reports exactly that namespace for this tag.
		parser.require(2, "http://xmlpull.org/v1/doc/features.html#process-namespaces", tagName);
		String value = null;
		// Code 4 is TEXT. For <n>abc</n>, next returns TEXT, value becomes abc and nextTag moves
		// onto </n>. For <n></n>, next returns END_TAG straight away and value stays null.
		if (parser.next() == 4) {
			value = parser.getText();
			parser.nextTag();
		}
		// Code 3 is END_TAG. Mixed or nested content makes this check throw. For <n>a<b/></n>,
		// nextTag stops on b's start tag. For <n><b/></n>, next lands on b's start tag.
		parser.require(3, "http://xmlpull.org/v1/doc/features.html#process-namespaces", tagName);
		return value;
	}

	// Puts the given server into the service URL template
	private String urlSVR(String svr) {
		// String.replace swaps every occurrence of the token and matches case exactly, so the
		// lower-case path segment is untouched. For svr srv01, the result is the template with
		// srv01 as the host. A null svr makes replace throw NullPointerException before any
		// request is built.
		return urlSVR.replace("urlSVR", svr);
	}

	@Override
	public Request<Data3Pref, DefaultFault> getBisnis() {
		// Takes no arguments, so neither svr nor the urlSVR template is involved, and
		// BisnisEnvelope is constructed with no arguments. The reply class Data3Pref is shared
		// with getCity and getDataSubActivity.
		return requestFactory.buildRequest(System.getProperty("urlSVR86", urlSVR86), new BisnisEnvelope(), bisnisSoapRequest, Data3Pref.class,
				DefaultFault.class);
	}

	@Override
	public Request<Data3Pref, DefaultFault> getCity(String svr, String tahun, String provinceCode) {
		// The reply class Data3Pref is shared with getBisnis and getDataSubActivity, so a change
		// to that class affects all three builders.
		return requestFactory.buildRequest(urlSVR(svr), new CityEnvelope(tahun, provinceCode), citySoapRequest,
				Data3Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data4Pref, DefaultFault> getDistrict(String svr, String tahun, String cityCode) {
		// Data4Pref is also the reply class of getModel.
		return requestFactory.buildRequest(urlSVR(svr), new DistrictEnvelope(tahun, cityCode), districtSoapRequest,
				Data4Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Status, DefaultFault> getExistPhoneNumber(String svr, String tahun, String salesman, String phoneNumber) {
		// Reply class Status is shared with getUserStatus. The envelope receives tahun, salesman,
		// phoneNumber in that order, which differs from getDataCustomer's tahun, phoneNumber,
		// saleman.
		return requestFactory.buildRequest(urlSVR(svr), new CheckExistTlpEnvelope(tahun, salesman, phoneNumber),
				existPhoneNumberSoapRequest, Status.class, DefaultFault.class);
	}

	@Override
	public Request<Status, DefaultFault> getUserStatus(String svr, String tahun, String branch, String username) {
		return requestFactory.buildRequest(urlSVR(svr), new UserStatusEnvelope(tahun, branch, username),
				userStatusSoapRequest, Status.class, DefaultFault.class);
	}

	@Override
	public Request<Login, DefaultFault> getLogin(String svr, String username, String password, String entryBy,
			String svrCode) {
		// svr only chooses the endpoint. svrCode is a separate value that travels inside the
		// envelope with the credentials, as in every other builder that takes both.
		return requestFactory.buildRequest(urlSVR(svr), new LoginDataEnvelope(username, password, entryBy, svrCode),
				loginSoapRequest, Login.class, DefaultFault.class);
	}

	@Override
	public Request<Versi, DefaultFault> getVersi() {
		// Like getBisnis, this uses the urlSVR86 property or field and takes no arguments for
		// routing or envelope.
		return requestFactory.buildRequest(System.getProperty("urlSVR86", urlSVR86), new VersiEnvelope(), versiSoapRequest, Versi.class,
				DefaultFault.class);
	}

	@Override
	public Request<Data7Pref, DefaultFault> getFindProspect(String svr, String findby, String searchby, String username,
			String svrCode) {
		// Data7Pref is shared with getTranAct, getFUProspect and getReportMonthlySumSPV.
		return requestFactory.buildRequest(urlSVR(svr), new FindProspectEnvelope(findby, searchby, username, svrCode),
				findProspectSoapRequest, Data7Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data11Pref, DefaultFault> getFindProspect2(String svr, String findby, String searchby,
			String phoneNumber, String all) {
		// Unlike getFindProspect, this variant sends a phone number and the all value instead of
		// username and svrCode, and its reply class is Data11Pref.
		return requestFactory.buildRequest(urlSVR(svr), new FindProspect2Envelope(findby, searchby, phoneNumber, all),
				findProspect2SoapRequest, Data11Pref.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getCustFindBy(String svr, String all) {
		// CodeName is the reply class here and in eight other lookup builders: TOP, brand, color,
		// type, activity, factor, fleet and LOB.
		return requestFactory.buildRequest(urlSVR(svr), new CustFindByEnvelope(all), custFindBySoapRequest,
				CodeName.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getTOP(String svr, String all) {
		return requestFactory.buildRequest(urlSVR(svr), new TOPEnvelope(all), topSoapRequest, CodeName.class,
				DefaultFault.class);
	}

	@Override
	public Request<Data18Pref, DefaultFault>
			getDataCustomerSPK(String svr, String tahun, String username, String entryBy, String phoneNumber, String svrCode) {
		// Sends entryBy and svrCode in the envelope, unlike getDataCustomer, and replies with
		// Data18Pref.
		return requestFactory.buildRequest(urlSVR(svr),
				new CustomerSPKEnvelope(tahun, username, entryBy, phoneNumber, svrCode), customerSPKSoapRequest,
				Data18Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data55Pref, DefaultFault> getDataSPKIndent(String svr, String searchBy, String search,
			String svrCode) {
		return requestFactory.buildRequest(urlSVR(svr), new DataSPKIndentEnvelope(searchBy, search, svrCode),
				dataSPKIndentSoapRequest, Data55Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data10Pref, DefaultFault>
			getDataCustomer(String svr, String tahun, String phoneNumber, String saleman) {
		// The third value placed in the envelope is saleman, after the phone number.
		return requestFactory.buildRequest(urlSVR(svr), new CustomerEnvelope(tahun, phoneNumber, saleman),
				customerSoapRequest, Data10Pref.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getBrand(String svr, String tahun) {
		return requestFactory.buildRequest(urlSVR(svr), new BrandEnvelope(tahun), brandSoapRequest,
				CodeName.class, DefaultFault.class);
	}

	@Override
	public Request<Data4Pref, DefaultFault> getModel(String svr, String tahun, String salesman, String brandCode,
			String svrCode) {
		return requestFactory.buildRequest(urlSVR(svr), new ModelEnvelope(tahun, salesman, brandCode, svrCode),
				modelSoapRequest, Data4Pref.class, DefaultFault.class);

	}

	@Override
	public Request<CodeName, DefaultFault> getColor(String svr, String tahun) {
		return requestFactory.buildRequest(urlSVR(svr), new ColorEnvelope(tahun), colorSoapRequest,
				CodeName.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getType(String svr, String searchBy) {
		return requestFactory.buildRequest(urlSVR(svr), new TypeEnvelope(searchBy), typeSoapRequest,
				CodeName.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getDataActivity(String svr, String searchBy, String search) {
		return requestFactory.buildRequest(urlSVR(svr), new ActivityEnvelope(searchBy, search),
				activitySoapRequest, CodeName.class, DefaultFault.class);
	}

	@Override
	public Request<Data3Pref, DefaultFault> getDataSubActivity(String svr, String typeActCode, String flagAlive,
			String svrCode) {
		return requestFactory.buildRequest(urlSVR(svr), new SubActivityEnvelope(typeActCode, flagAlive, svrCode),
				subActivitySoapRequest, Data3Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data7Pref, DefaultFault> getTranAct(String svr, String tahun, String svrCode) {
		return requestFactory.buildRequest(urlSVR(svr), new TranActEnvelope(tahun, svrCode), tranActSoapRequest,
				Data7Pref.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getDataFactor(String svr, String tahun) {
		return requestFactory.buildRequest(urlSVR(svr), new FactorEnvelope(tahun), factorSoapRequest,
				CodeName.class, DefaultFault.class);
	}

	@Override
	public Request<CodeName, DefaultFault> getDataFleet(String svr, String status) {
		// getDataFleet and getDataLOB take the same status argument and reply class, and differ
		// only in envelope and action. Swapping fleetSoapRequest and lobSoapRequest would still
		// compile.
		return requestFactory.buildRequest(urlSVR(svr), new FleetEnvelope(status), fleetSoapRequest,
				CodeName.class, DefaultFault.class);

	}

	@Override
	public Request<CodeName, DefaultFault> getDataLOB(String svr, String status) {
		return requestFactory.buildRequest(urlSVR(svr), new LOBEnvelope(status), lobSoapRequest, CodeName.class,
				DefaultFault.class);

	}

	@Override
	public Request<Data7Pref, DefaultFault> getFUProspect(String svr, String phoneNumber, String taskBy, String fixDate,
			String svrCode) {
		// phoneNumber, taskBy, fixDate and svrCode go into the envelope in that order; svr is used
		// only for the address.
		return requestFactory.buildRequest(urlSVR(svr), new FUProspectEnvelope(phoneNumber, taskBy, fixDate, svrCode),
				fuProspectCustSoapRequest, Data7Pref.class, DefaultFault.class);
	}

	@Override
	public Request<UploadData, DefaultFault> uploadNewData3(String svr, String typeTask, String phoneNumber, String salesman,
			String entryBy, String task, String taskBy, String taskManualDate, String taskDate, String followDate,
			String nromataks, String followMethodCode, String activity, String brandCode, String modelCode,
			String kacab, String executor, String fixDate, String custName, String custAddress, String notes,
			String followUpBy, String statusCall, String followUpTime, String colorCode, String typeCode,
			String lobCode, String fleetCode) {
		// Every argument after svr is passed to UploadNewData3Envelope in declaration order. All
		// are Strings, so the compiler cannot catch two swapped values, and callers must match the
		// constructor's positions. Compared with uploadNewData2, this version adds model, color,
		// type, LOB and fleet codes and places fixDate right after executor.
		return requestFactory.buildRequest(urlSVR(svr), new UploadNewData3Envelope(typeTask, phoneNumber, salesman,
				entryBy, task, taskBy, taskManualDate, taskDate, followDate, nromataks, followMethodCode, activity,
				brandCode, modelCode, kacab, executor, fixDate, custName, custAddress, notes, followUpBy, statusCall,
				followUpTime, colorCode, typeCode, lobCode, fleetCode), uploadNewData3SoapRequest, UploadData.class,
				DefaultFault.class);
	}

	@Override
	public Request<UploadData, DefaultFault> uploadNewData2(String svr, String typeTask, String phoneNumber, String salesman,
			String entryBy, String task, String taskBy, String taskManualDate, String taskDate, String followDate,
			String nromataks, String followMethodCode, String activityCode, String brandCode, String kacab,
			String executor, String custName, String custAddress, String notes, String followUpBy, String statusCall,
			String followUpTime, String fixDate) {
		// Same pattern as uploadNewData3, but fixDate is the last value and the activity value is
		// named activityCode. No model, color, type, LOB or fleet codes are sent.
		return requestFactory.buildRequest(urlSVR(svr), new UploadNewData2Envelope(typeTask, phoneNumber, salesman,
				entryBy, task, taskBy, taskManualDate, taskDate, followDate, nromataks, followMethodCode,
				activityCode, brandCode, kacab, executor, custName, custAddress, notes, followUpBy, statusCall,
				followUpTime, fixDate), uploadNewData2SoapRequest, UploadData.class,
				DefaultFault.class);
	}

	@Override
	public Request<UploadData, DefaultFault> uploadNewData(String svr, String typeTask, String phoneNumber, String salesman,
			String entryBy, String task, String taskBy, String taskManualDate, String taskDate, String followDate,
			String nromataks, String followMethodCode, String activity, String kacab, String executor, String fixDate,
			String svrCode) {
		// The only one of the three upload-new-data builders that puts svrCode into its envelope,
		// as the final value after fixDate.
		return requestFactory.buildRequest(urlSVR(svr), new UploadNewDataEnvelope(typeTask, phoneNumber, salesman,
				entryBy, task, taskBy, taskManualDate, taskDate, followDate, nromataks, followMethodCode,
				activity, kacab, executor, fixDate, svrCode), uploadNewDataSoapRequest, UploadData.class,
				DefaultFault.class);
	}

	@Override
	public Request<UploadStatus, DefaultFault> uploadStatus(String svr, String tahun, String task, String task2, String methodCode, String phoneNumber,
			String followDate, String saleman, String statusFactor, String estimation, String typeTask, String custName,
			String custAddress, String brand, String model, String notes, String followUpBy, String entryBy, String statusCall,
			String followUpTime, String spkRegNo, String spkChasis, String spkValue, String kacab, String executor) {
		// The 24 values after svr pass straight through in declaration order. Here custAddress
		// follows custName, whereas uploadStatusHP sends it after flagIndexed. spkRegNo, spkChasis
		// and spkValue travel in this envelope only.
		return requestFactory
				.buildRequest(
						urlSVR(svr),
						new UpdateStatusEnvelope(tahun, task, task2, methodCode, phoneNumber, followDate, saleman,
								statusFactor, estimation, typeTask, custName, custAddress, brand, model, notes,
								followUpBy, entryBy, statusCall, followUpTime, spkRegNo, spkChasis, spkValue, kacab, executor), uploadStatusSoapRequest,
						UploadStatus.class, DefaultFault.class);
	}

	@Override
	public Request<UploadStatus, DefaultFault>  uploadCreateSPK(String svr, String tahun, String task, String task2, String methodCode, String phoneNumber,
			String followDate, String saleman, String statusFactor, String estimation, String custname, String custtype,
			String address, String tpl, String hp, String prefspk, String npwp, String custcode, String taxname,
			String taxaddress, String btcode, String btdesc, String facode, String fadesc, String brand, String model,
			String color, String otr, String discount, String loc, String dp, String dpdsc, String notes, String entryBy,
			String followUpBy, String kabCabCode, String type, String qty, String lobCode, String fleetCode, String tgl,
			String statusCall, String kacab) {
		
		// Forty-two values after svr are forwarded in declaration order to
		// UploadCreateSPKEnvelope. With this many same-typed parameters, a reordering on either
		// side compiles and places values in the wrong envelope positions. Reply class
		// UploadStatus is shared by every upload builder except the three upload-new-data ones.
		return requestFactory
				.buildRequest(
						urlSVR(svr),
						new UploadCreateSPKEnvelope(tahun, task, task2, methodCode, phoneNumber, followDate, saleman,
								statusFactor, estimation, custname, custtype, address, tpl, hp, prefspk, npwp, custcode,
								taxname, taxaddress, btcode, btdesc, facode, fadesc, brand, model, color, otr, discount,
								loc, dp, dpdsc, notes, entryBy, followUpBy, kabCabCode, type, qty, lobCode, fleetCode,
								tgl, statusCall, kacab), uploadCreateSPKSoapRequest,
						UploadStatus.class, DefaultFault.class);
	}

	@Override
	public Request<UploadStatus, DefaultFault> uploadNewPassword(String svr, String tahun, String username,
			String newPassword) {
		// newPassword is placed in the envelope exactly as received.
		return requestFactory.buildRequest(urlSVR(svr), new UploadNewPasswordEnvelope(tahun, username, newPassword),
				uploadNewPasswordSoapRequest, UploadStatus.class, DefaultFault.class);
	}

	@Override
	public Request<Data12Pref, DefaultFault>  getDataHistorySPK(String svr, String tahun, String username, String custname, String hp,
			String tpl, String custcode, String paramCari, String cariBy) {
		// paramCari and cariBy are the last two envelope values, in that order.
		return requestFactory.buildRequest(urlSVR(svr),
				new DataHistorySPKEnvelope(tahun, username, custname, hp, tpl, custcode, paramCari, cariBy),
				dataHistorySPKSoapRequest, Data12Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data10Pref, DefaultFault>  getDataHistory(String svr, String tahun, String username, String fullname, String phone, String cetegoryName, String followupDate,
			String taskType, String next) {
		// next is forwarded as the last envelope value. The reply class Data10Pref is shared with
		// getDataCustomer.
		return requestFactory.buildRequest(
				urlSVR(svr),
				new DataHistoryEnvelope(tahun, username, fullname, phone, cetegoryName, followupDate, taskType, next),
				dataHistorySoapRequest, Data10Pref.class, DefaultFault.class);
	}

	@Override
	public Request<UploadStatus, DefaultFault>  uploadTranAct(String svr, String tahun, String supervisor, String salesman, String trnCode, String period, String journaldate,
			String journalsubject, String journalderskripsi, String doc, String docNumber, String confby) {
		// The eleven values after svr are forwarded in declaration order, starting with tahun,
		// supervisor and salesman and ending with confby.
		return requestFactory.buildRequest(urlSVR(svr), new UploadTranActEnvelope(tahun, supervisor, salesman,
				trnCode, period, journaldate, journalsubject, journalderskripsi, doc, docNumber, confby),
				uploadTranActSoapRequest, UploadStatus.class, DefaultFault.class);
	}

	@Override
	public Request<UploadStatus, DefaultFault>  uploadStatusHP(String svr, String tahun, String task, String task2, String methodCode, String phoneNumber,
			String followDate, String saleman, String statusFactor, String estimation, String typeTask, String custName,
			String brand, String model, String docNumber, String remarks, String followUpBy, String entryBy, String statusCall,
			String followUpTime, String flagIndexed, String custAddress, String custHand_Phone, String custEmail, String custPpn_Status,
			String custMinGram, String custMaxGram, String custMinCarat, String custMaxCarat, String priceofgold, String karatgold) {
		
		// Thirty values after svr are forwarded in declaration order. Compared with uploadStatus,
		// this envelope carries docNumber and remarks in place of notes. It has no SPK fields and
		// adds contact, gram, carat and gold values at the end.
		return requestFactory
				.buildRequest(
						urlSVR(svr),
						new UploadStatusHPEnvelope(tahun, task, task2, methodCode, phoneNumber, followDate, saleman,
								statusFactor, estimation, typeTask, custName, brand, model, docNumber, remarks,
								followUpBy, entryBy, statusCall, followUpTime, flagIndexed, custAddress, custHand_Phone, custEmail, custPpn_Status,
								custMinGram, custMaxGram, custMinCarat, custMaxCarat, priceofgold, karatgold), uploadStatusHPSoapRequest,
						UploadStatus.class, DefaultFault.class);
	
	}

	@Override
	public Request<Data11Pref, DefaultFault>  getDataHistoryType(String svr, String tahun, String username, String entryBy, String fullname, String phone, String followupBy,
			String callStatusCode, String typePeriodeReport, String next) {
		// The reply class Data11Pref is shared with getFindProspect2, getReportDailySales and
		// getReportMonthLyActivity.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportHistoryTypeEnvelope(tahun, username, entryBy, fullname, phone, followupBy, callStatusCode,
						typePeriodeReport, next), dataHistoryTypeSoapRequest,
				Data11Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data8Pref, DefaultFault> getDataHistoryEdit(String svr, String tahun, String username, String entryBy, String phoneNumber, String activityCode) {
		// phoneNumber and activityCode follow tahun, username and entryBy. The reply class is
		// Data8Pref.
		return requestFactory.buildRequest(urlSVR(svr),
				new DataHistoryEditEnvelope(tahun, username, entryBy, phoneNumber, activityCode), dataHistoryEditSoapRequest, Data8Pref.class,
				DefaultFault.class);
	}

	@Override
	public Request<Data6Pref, DefaultFault>  getReportMonthlySumGM(String svr, String tahun, String dateparam, String username, String area, String svrCode) {
		// The GM builders here and in getReportDailySales GM take area and svrCode. The BM and SPV
		// summaries take only tahun, a date value and username.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportMonthlySumGMEnvelope(tahun, dateparam, username, area, svrCode), reportMonthlySumGMSoapRequest, Data6Pref.class,
				DefaultFault.class);
	}

	@Override
	public Request<Data9Pref, DefaultFault> getReportDailySalesGM(String svr, String tahun, String dateparam, String username, String area, String svrCode) {
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportDailySalesGMEnvelope(tahun, dateparam, username, area, svrCode), reportDailySalesGMSoapRequest, Data9Pref.class,
				DefaultFault.class);
	}

	@Override
	public Request<Data9Pref, DefaultFault>  getReportMonthlySumBM(String svr, String tahun, String dateparam, String username) {
		// Reply class Data9Pref is shared with getReportDailySalesGM and getIncentiveSPVReport.
		return requestFactory.buildRequest(urlSVR(svr), new ReportMonthlySumBMEnvelope(tahun, dateparam, username),
				reportMonthlySumBMSoapRequest, Data9Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data7Pref, DefaultFault>  getReportMonthlySumSPV(String svr, String tahun, String dateParam, String username) {
		return requestFactory.buildRequest(urlSVR(svr), new ReportMonthlySumSPVEnvelope(tahun, dateParam, username),
				reportMonthlySumSPVSoapRequest, Data7Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Report12Pref, DefaultFault> getReportKPI(String svr, String tahun, String dateFrom, String dateTo, String username, String report,
			String typeEmp, String svrCode) {
		// dateFrom and dateTo are forwarded as given; nothing here compares them or checks their
		// format.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportKPIEnvelope(tahun, dateFrom, dateTo, username, report, typeEmp, svrCode), reportKPISoapRequest,
				Report12Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Report10Pref, DefaultFault>  getReportActivityRecap(String svr, String tahun, String dateYear, String dateParam, String margin, String username, String groupByType,
			String reportParam, String svrCode) {
		// All eight values after svr, from tahun to svrCode, go to the envelope in declaration
		// order. The reply class is Report10Pref.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportActivityRecapEnvelope(tahun, dateYear, dateParam, margin, username, groupByType, reportParam, svrCode),
				reportActivityRecapSoapRequest, Report10Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Report7Pref, DefaultFault>  getReportFleetSummary(String svr, String tahun, String phoneNumber, String salesman, String followupDate, String fleetPrice,
			String followupBy, String id, String sorting, String followDate, String cetegoryName) {
		// The envelope order here is followupDate, fleetPrice, followupBy, id, sorting,
		// followDate, cetegoryName. getReportFleetDetail orders the same names differently, so
		// callers must not reuse one argument list for both.
		return requestFactory.buildRequest(urlSVR(svr), new ReportFleetSummaryEnvelope(tahun, phoneNumber, salesman,
				followupDate, fleetPrice, followupBy, id, sorting, followDate, cetegoryName),
				reportFleetSummarydatabaseSoapRequest, Report7Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Report8Pref, DefaultFault> getReportFleetDetail(String svr, String tahun, String phoneNumber, String salesman, String followupDate, String followupBy, String id,
			String cetegoryName, String sorting, String followDate, String fleetPrice) {
		// Here fleetPrice comes last and cetegoryName sits before sorting, the reverse of
		// getReportFleetSummary's placement.
		return requestFactory.buildRequest(
				urlSVR(svr),
				new ReportFleetDetailEnvelope(tahun, phoneNumber, salesman, followupDate, followupBy, id, cetegoryName,
						sorting, followDate, fleetPrice), reportFleetDetaildatabaseSoapRequest,
				Report8Pref.class, DefaultFault.class);
	}

	@Override
	public Request<ReportActivity, DefaultFault>  getReportActivity(String svr, String tahun, String phoneNumber, String salesman, String followupDate,
			String category, String activity, String subActivity, String followupBy, String followDate) {
		// category, activity and subActivity sit between followupDate and followupBy in the
		// envelope.
		return requestFactory.buildRequest(urlSVR(svr), new ReportActivityEnvelope(tahun, phoneNumber, salesman,
				followupDate, category, activity, subActivity, followupBy, followDate),
				reportActivitydatabaseSoapRequest, ReportActivity.class, DefaultFault.class);
	}

	@Override
	public Request<ReportDaily, DefaultFault>  getReportDaily(
			String svr, String tahun, String phoneNumber, String salesman, String followUpDate, String methode, String today, String gtMonth, String recPerformance, String followDate, String cetegoryName) {
		// The ten values after svr, ending with followDate and cetegoryName, are forwarded in
		// declaration order.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportDailyEnvelope(tahun, phoneNumber, salesman, followUpDate, methode, today, gtMonth, recPerformance, followDate, cetegoryName), reportDailydatabaseSoapRequest,
				ReportDaily.class, DefaultFault.class);
	}

	@Override
	public Request<Data11Pref, DefaultFault>  getReportDailySales(String svr, String tahun, String username, String entryBy) {
		// getReportDailySales, getReportMonthLyActivity and getReportWeeklySales take the same
		// tahun, username, entryBy triple. Only the envelope, action and reply class differ
		// between them.
		return requestFactory.buildRequest(urlSVR(svr), new ReportDailySalesEnvelope(tahun, username, entryBy),
				reportDailySalesSoapRequest, Data11Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data11Pref, DefaultFault>  getReportMonthLyActivity(String svr, String tahun, String username, String entryBy) {
		return requestFactory.buildRequest(urlSVR(svr), new ReportMonthlyActivityEnvelope(tahun, username, entryBy),
				reportMonthLyActivitySoapRequest, Data11Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data19Pref, DefaultFault>  getReportWeeklySales(String svr, String tahun, String username, String entryBy) {
		return requestFactory.buildRequest(urlSVR(svr), new ReportWeeklySalesEnvelope(tahun, username, entryBy),
				reportWeeklySalesSoapRequest, Data19Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data21Pref, DefaultFault>  getIncentiveReport(String svr, String tahun, String month, String date, String username, String entryBy, String type) {
		// The incentive and customer report builders share the leading values tahun, month, date,
		// username, entryBy and type. getCustomerReport adds report, and each builder has its own
		// reply class.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportIncentiveEnvelope(tahun, month, date, username, entryBy, type), incentiveReportSoapRequest,
				Data21Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data9Pref, DefaultFault>  getIncentiveSPVReport(String svr, String tahun, String month, String date, String username, String entryBy, String type) {
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportIncentiveSPVEnvelope(tahun, month, date, username, entryBy, type), incentiveSPVReportSoapRequest,
				Data9Pref.class, DefaultFault.class);
	}

	@Override
	public Request<Data16Pref, DefaultFault>  getCustomerReport(String svr, String tahun, String month, String date, String username, String entryBy, String type,
			String report) {
		// report is the only value beyond the incentive builders' argument list, appended last.
		// The reply class is Data16Pref.
		return requestFactory.buildRequest(urlSVR(svr),
				new ReportCustomerEnvelope(tahun, month, date, username, entryBy, type, report),
				customerReportSoapRequest, Data16Pref.class, DefaultFault.class);
	}

}
