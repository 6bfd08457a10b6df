// Stands in for the app's SOAP service (NewMMSDMobileServices/MobileServices.asmx), which cannot be
// had here: a small in-memory implementation of the operations that com.lanriza.NewMMSD calls,
// written from the app's callers (dao/RequestFactoryImpl, envelopes/, domain/). JDK only.
//
// Run:  java stubs/standin/MobileServiceStandIn.java        (from the repo root)
//       -Dstandin.port=8086  -Dstandin.data=stubs/standin/standin-data.txt
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Stand-in for the app's .asmx SOAP service: one in-memory store, seeded from a text file at every start. */
public final class MobileServiceStandIn {

    static final String NS = "http://MMSD.org/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String SERVICE_PATH = "/newmmsdmobileservices/mobileservices.asmx";
    static final String IMAGE_PATH = "/newmmsdmobileservices/images/";

    /** The app's status words (its Status* string resources), in the app's order. */
    static final String PROSPECT = "Prospect", FOLLOW_UP = "Follow Up", HOT = "Hot Prospect",
            TRUE_PROSPECT = "True Prospect", SPK = "SPK", DO = "DO", CANCEL = "Cancel";
    static final List<String> STATUSES = List.of(PROSPECT, FOLLOW_UP, HOT, TRUE_PROSPECT, SPK, DO, CANCEL);
    /** SPK approval texts the app compares with. */
    static final String WAIT1 = "Waiting App 1", WAIT2 = "Waiting App 2", APPROVED = "Approved";
    static final List<String> ROLES = List.of("Sales", "SPV", "BM", "GM", "HO");

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final HttpServer server;
    private final Store db;
    private final Map<String, Function<Params, String>> ops = new HashMap<>();
    private final Map<String, String> opNames = new HashMap<>();
    private final byte[] brandPng = png(240, 80, 0x1565C0);
    private final byte[] barcodePng = png(320, 80, 0x212121);

    private MobileServiceStandIn(HttpServer server, Store db) {
        this.server = server;
        this.db = db;
        registerOperations();
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = any free port) with a fresh store read from the data file. */
    public static MobileServiceStandIn start(int port) throws IOException {
        Store db = Store.load(Paths.get(System.getProperty("standin.data", "stubs/standin/standin-data.txt")));
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        MobileServiceStandIn standIn = new MobileServiceStandIn(server, db);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MobileServiceStandIn standIn = start(Integer.getInteger("standin.port", 8086));
        System.out.println("http://127.0.0.1:" + standIn.port() + "/NewMMSDMobileServices/");
    }

    // ============================================================================ HTTP and SOAP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.equals(SERVICE_PATH)) {
                soap(ex);
            } else if (lower.startsWith(IMAGE_PATH) && ex.getRequestMethod().equals("GET")) {
                image(ex, path.substring(IMAGE_PATH.length()));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).trim();
        action = action.substring(action.lastIndexOf('/') + 1).trim();
        Element call;
        try {
            call = bodyCall(body);
        } catch (Exception e) {
            call = null;
        }
        String op = opNames.get(action.toLowerCase(Locale.ROOT));
        if (op == null && call != null) {
            op = opNames.get(localName(call).toLowerCase(Locale.ROOT));
        }
        if ("Versi".equals(op)) { // the splash screen hangs on any fault, so Versi always answers
            reply(ex, op, versi());
            return;
        }
        if (call == null) {
            fault(ex, "soap:Client", "Malformed request");
            return;
        }
        if (op == null) {
            fault(ex, "soap:Client", "Unknown operation: " + (action.isEmpty() ? localName(call) : action));
            return;
        }
        Params p = params(call);
        String result;
        try {
            synchronized (db) {
                result = ops.get(op).apply(p);
            }
        } catch (RuntimeException e) {
            fault(ex, "soap:Server", op + " failed: " + e);
            return;
        }
        reply(ex, op, result);
    }

    static Element bodyCall(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        Element root = doc.getDocumentElement();
        Element body = "Envelope".equals(localName(root)) ? childElement(root, "Body") : null;
        Element call = body == null ? null : childElement(body, null);
        if (call == null) {
            throw new IllegalArgumentException("no SOAP body element");
        }
        return call;
    }

    static Element childElement(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (localName == null || localName.equals(localName(e)))) {
                return e;
            }
        }
        return null;
    }

    static String localName(Element e) {
        String name = e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    static Params params(Element call) {
        Params p = new Params();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) {
                boolean nil = "true".equalsIgnoreCase(e.getAttributeNS(XSI, "nil"));
                p.values.put(localName(e), nil ? "" : e.getTextContent());
            }
        }
        return p;
    }

    private static void reply(HttpExchange ex, String op, String result) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + op + "Response xmlns=\"" + NS + "\">"
                + (result.isEmpty() ? "<" + op + "Result/>" : "<" + op + "Result>" + result + "</" + op + "Result>")
                + "</" + op + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void fault(HttpExchange ex, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>" + code + "</faultcode><faultstring>" + esc(message) + "</faultstring>"
                + "<detail><Error><ErrorMessage>" + esc(message) + "</ErrorMessage></Error></detail>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
        send(ex, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Placeholder images of url_Image: Brand/&lt;business&gt;.png and Barcode/&lt;SPK barcode file&gt;. */
    private void image(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String folder = slash < 0 ? "" : rest.substring(0, slash).toLowerCase(Locale.ROOT);
        String file = slash < 0 ? "" : rest.substring(slash + 1);
        byte[] png = null;
        synchronized (db) {
            if (folder.equals("brand") && db.businesses.stream().anyMatch(b -> (b.code + ".png").equalsIgnoreCase(file))) {
                png = brandPng;
            } else if (folder.equals("barcode") && db.spks.stream().anyMatch(s -> s.barcode.equalsIgnoreCase(file))) {
                png = barcodePng;
            }
        }
        if (png == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", png);
        }
    }

    /** A solid rectangle of the given colour on a white margin. */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inside = x >= 8 && x < width - 8 && y >= 8 && y < height - 8;
                img.setRGB(x, y, inside ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ============================================================================ operations

    private void op(String name, Function<Params, String> handler) {
        ops.put(name, handler);
        opNames.put(name.toLowerCase(Locale.ROOT), name);
    }

    private void registerOperations() {
        op("Versi", p -> versi());
        op("GetDataBisnis", this::getDataBisnis);
        op("Login", this::login);
        op("GetStatusUser", this::getStatusUser);
        op("UploadNewPassword", this::uploadNewPassword);
        op("GetDataBrand", p -> codeNames("brand", p));
        op("GetDataType", p -> codeNames("type", p));
        op("GetDataColor", p -> codeNames("colour", p));
        op("GetDataFleet", p -> codeNames("fleet", p));
        op("GetDataFactor", p -> codeNames("factor", p));
        op("GetDataLOB", p -> codeNames("lob", p));
        op("GetDataTOP", p -> codeNames("top", p));
        op("GetDataCustFindBy", p -> codeNames("findby", p));
        op("GetDataActivity", this::getDataActivity);
        op("GetDataSubActivity", this::getDataSubActivity);
        op("GetDataModel", this::getDataModel);
        op("GetDataCity", this::getDataCity);
        op("GetDataDistrict", this::getDataDistrict);
        op("GetFindProspect", this::getFindProspect);
        op("GetExistPhoneNumber", this::getExistPhoneNumber);
        op("UploadNewData3", p -> uploaded("UploadData", saveNewData(p)));
        op("GetDataHistory", p -> historyList(p, false));
        op("GetDataHistoryWithType", p -> historyList(p, true));
        op("GetFindProspect2", this::getFindProspect2);
        op("GetDataCustomer", this::getDataCustomer);
        op("GetDataHistoryEdit", this::getDataHistoryEdit);
        op("UploadStatus", p -> uploaded("UploadStatus", changeStatus(p)));
        op("UploadStatusHP", p -> uploaded("UploadStatus", hotProspect(p)));
        op("GetDataCustomerSPK", this::getDataCustomerSpk);
        op("UploadCreateSPK", p -> uploaded("UploadStatus", saveSpk(p)));
        op("GetDataHistorySPK", this::getDataHistorySpk);
        op("GetDataSPKIndent", this::getDataSpkIndent);
        op("GetDataTranAct", this::getDataTranAct);
        op("UploadTranAct", p -> uploaded("UploadStatus", saveTranAct(p)));
        op("GetDailyReport", this::getDailyReport);
        op("GetActivityReport", this::getActivityReport);
        op("GetFleetDetailReport", p -> fleetReport(p, false));
        op("GetFleetSummaryReport", p -> fleetReport(p, true));
        op("GetActivityRecapReport", this::getActivityRecapReport);
        op("GetKPIReport", this::getKpiReport);
        op("GetCustomerReport", this::getCustomerReport);
        op("GetIncentiveReport", this::getIncentiveReport);
        op("GetIncentiveSPVReport", this::getIncentiveSpvReport);
        op("GetDailySalesReport", this::getDailySalesReport);
        op("GetWeeklySalesReport", this::getWeeklySalesReport);
        op("GetMonthLyActivityReport", this::getMonthlyActivityReport);
        op("GetMonthlySummarySPVReport", this::getMonthlySummarySpvReport);
        op("GetMonthlySummaryBMReport", this::getMonthlySummaryBmReport);
        op("GetMonthlySummaryGMReport", this::getMonthlySummaryGmReport);
        op("GetDailySalesGMReport", this::getDailySalesGmReport);
    }

    private static String uploaded(String object, boolean ok) {
        return obj(object, "Status", String.valueOf(ok));
    }

    // ---------------------------------------------------------------------------- session and masters

    private String versi() {
        return "<Versi><Versi>" + esc(db.version) + "</Versi></Versi>";
    }

    private String getDataBisnis(Params p) {
        Table t = Table.pref(3);
        for (Business b : db.businesses) {
            t.row(b.code, b.name, "127.0.0.1:" + port());
        }
        return t.xml();
    }

    private String login(Params p) {
        User u = db.user(p.bis(), stripHashes(p.get("sUser")));
        if (u == null || u.password.isEmpty() || !u.password.equals(p.raw("sPwd"))) {
            return "";
        }
        List<String> codes = new ArrayList<>(), names = new ArrayList<>();
        for (String code : u.branchAut) {
            Branch b = db.branch(u.bis, code);
            if (code.equalsIgnoreCase("All")) {
                codes.add("ALL");
                names.add("All");
            } else if (b != null) {
                codes.add(b.code);
                names.add(b.name);
            }
        }
        Branch home = db.branch(u.bis, u.branch);
        if (codes.isEmpty()) {
            codes.add(u.branch);
            names.add(home.name);
        }
        String group = db.team(u).stream().filter(x -> x != u).map(x -> x.name).collect(Collectors.joining("|"));
        return obj("Login", "UserNam", u.name, "KodeCabang", u.branch, "NamaCabang", home.name,
                "SalesCode", u.salesCode, "SalesName", u.salesName, "BranchAut", String.join("|", codes),
                "MobileAut", u.mobileAut, "UserGroup", group, "UserStatus", u.role,
                "BranchNameAut", String.join("|", names));
    }

    /** true = suspended (or no such user any more), which sends the app back to its login. */
    private String getStatusUser(Params p) {
        User u = db.user(p.bis(), stripHashes(p.get("prmUserNam")));
        return obj("CheckExistTlp", "Status", String.valueOf(u == null || u.suspended));
    }

    private String uploadNewPassword(Params p) {
        User u = db.user(p.bis(), stripHashes(p.get("prmUser")));
        String password = p.raw("prmNewPassword");
        boolean ok = u != null && !password.isEmpty();
        if (ok) {
            u.password = password;
        }
        return uploaded("UploadStatus", ok);
    }

    private String codeNames(String kind, Params p) {
        Table t = new Table("CodeName", "Code", "Name");
        for (CodeName c : db.codes(kind, p.bis())) {
            t.row(c.code, c.name);
        }
        return t.xml();
    }

    private String getDataActivity(Params p) {
        Table t = new Table("CodeName", "Code", "Name");
        for (Activity a : db.activities) {
            if (db.scoped(a.bis, p.bis()) && containsIgnoreCase(a.name, p.get("prmLike"))) {
                t.row(a.code, a.name);
            }
        }
        return t.xml();
    }

    private String getDataSubActivity(Params p) {
        String activity = p.get("prmActivity");
        Table t = Table.pref(3);
        for (SubActivity s : db.subActivities) {
            if (db.scoped(s.bis, p.bis()) && (activity.isEmpty() || s.activity.equalsIgnoreCase(activity))
                    && containsIgnoreCase(s.name, p.get("prmLike"))) {
                t.row(s.activity, s.code, s.name);
            }
        }
        return t.xml();
    }

    private String getDataModel(Params p) {
        String brand = p.get("prmBrand"), type = p.get("prmType"), model = p.get("prmModel");
        Table t = Table.pref(4);
        db.models.stream()
                .filter(m -> db.scoped(m.bis, p.bis()) && anyOrEqual(brand, m.brand) && anyOrEqual(type, m.type)
                        && anyOrEqual(model, m.code))
                .sorted(Comparator.comparing((Model m) -> m.name).thenComparing(m -> m.code))
                .forEach(m -> t.row(m.brand, m.type, m.code, m.name));
        return t.xml();
    }

    private String getDataCity(Params p) {
        Table t = Table.pref(3);
        if (db.business(p.bis()) != null) {
            for (City c : db.cities) {
                if (containsIgnoreCase(c.name, p.get("prmLike"))) {
                    t.row(c.province, c.code, c.name);
                }
            }
        }
        return t.xml();
    }

    private String getDataDistrict(Params p) {
        Table t = Table.pref(4);
        if (db.business(p.bis()) != null) {
            for (District d : db.districts) {
                if (containsIgnoreCase(d.name, p.get("prmLike"))) {
                    t.row(d.province, d.city, d.code, d.name);
                }
            }
        }
        return t.xml();
    }

    // ---------------------------------------------------------------------------- prospects

    private String getFindProspect(Params p) {
        String filter = p.get("prmFilter");
        Table t = Table.pref(7);
        if (!filter.isEmpty()) {
            db.customers.stream()
                    .filter(c -> c.bis.equals(p.bis()) && (containsIgnoreCase(c.phone, filter)
                            || containsIgnoreCase(c.phone2, filter) || containsIgnoreCase(c.name, filter)))
                    .sorted(Comparator.comparing((Customer c) -> c.name).thenComparing(c -> c.idNo))
                    .limit(50)
                    .forEach(c -> {
                        History last = db.latestHistory(c);
                        t.row(c.idNo, blankAsSpace(c.phone), c.name, blankAsSpace(c.address), db.cityName(c.province, c.city),
                                db.salesName(c.bis, c.owner), last == null ? "-" : last.status);
                    });
        }
        return t.xmlOrEmpty();
    }

    /** Status false = number free; a number already used gets no object, so the app says it exists. */
    private String getExistPhoneNumber(Params p) {
        if (db.business(p.bis()) == null || db.phoneTaken(p.bis(), p.get("prmTlp"))) {
            return "";
        }
        return obj("CheckExistTlp", "Status", "false");
    }

    /** UploadNewData3: a new or existing prospect plus its basket of units. */
    private boolean saveNewData(Params p) {
        String bis = p.bis();
        User user = db.user(bis, stripHashes(p.get("prmMUser")));
        if (user == null || p.get("prmBrandCode").isEmpty()) {
            return false;
        }
        int n = splitList(p.get("prmBrandCode")).size();
        Map<String, List<String>> cols = new HashMap<>();
        for (String k : List.of("prmBrandCode", "prmTypeCode", "prmModelCode", "prmQty", "prmColourCode", "prmActivityCode")) {
            cols.put(k, splitList(p.get(k)));
        }
        for (String k : List.of("prmACTNumber", "prmFleetType")) {
            cols.put(k, p.get(k).isEmpty() ? Collections.nCopies(n, "-") : splitList(p.get(k)));
        }
        if (cols.values().stream().anyMatch(list -> list.size() != n)) {
            return false;
        }
        String branch = first(p.get("prmMBranchCode"), user.branch);
        List<History> units = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            History h = new History();
            h.brand = cols.get("prmBrandCode").get(i).trim();
            h.type = cols.get("prmTypeCode").get(i).trim();
            h.model = cols.get("prmModelCode").get(i).trim();
            h.qty = parseQty(cols.get("prmQty").get(i));
            h.colour = cols.get("prmColourCode").get(i).trim();
            h.activity = cols.get("prmActivityCode").get(i).trim();
            h.actNumber = orNone(cols.get("prmACTNumber").get(i));
            h.fleet = orNone(cols.get("prmFleetType").get(i));
            if (h.qty <= 0) { // T103 checks only that the quantity is not empty
                return false;
            }
            units.add(h);
        }
        Customer c;
        String idNo = p.get("prmIDNo");
        if (!idNo.isEmpty()) { // existing prospect: the other prospect fields are stale on this path
            c = db.customer(bis, idNo);
            if (c == null) {
                return false;
            }
        } else {
            c = new Customer();
            c.bis = bis;
            c.isCompany = "2".equals(p.get("prmMIsCompany")) ? "2" : "1";
            c.idNo = c.isCompany + String.format("%06d", db.nextCustomer++);
            c.code = c.idNo;
            c.name = p.get("prmMName");
            c.phone = p.get("prmMPhone");
            c.phone2 = orNone(p.get("prmMPhone2"));
            c.province = orNone(p.get("prmMProvince"));
            c.city = orNone(p.get("prmMCity"));
            c.owner = user.name;
            db.customers.add(c);
        }
        for (History h : units) {
            h.bis = bis;
            h.id = String.format("H%06d", db.nextHistory++);
            h.idNo = c.idNo;
            h.owner = user.name;
            h.branch = branch;
            h.created = LocalDate.now();
            db.histories.add(h);
            db.setStatus(h, PROSPECT, h.created);
        }
        return true;
    }

    /** GetDataHistory (P1..P10) and GetDataHistoryWithType (P10 = SPV name, P11 = activity). */
    private String historyList(Params p, boolean withType) {
        String bis = p.bis(), idNo = p.get("prmIDNo");
        Set<String> branches = branchFilter(bis, p.get("prmKodeCabang"));
        Set<String> owners = names(db.people(bis, p.get("prmUserCreated") + "|" + p.get("prmUserGroup"), false));
        List<String> statuses = statusFilter(p.get("prmStatus"));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        Comparator<History> order = Comparator.comparing((History h) -> db.salesName(bis, h.owner))
                .thenComparing(h -> h.statusDate).thenComparing(h -> h.id);
        if (withType) {
            order = Comparator.comparing((History h) -> db.spvName(bis, h.owner)).thenComparing(order);
        }
        Table t = Table.pref(withType ? 11 : 10);
        db.histories.stream()
                .filter(h -> h.bis.equals(bis) && (branches == null || branches.contains(h.branch))
                        && owners.contains(h.owner) && (statuses == null || statuses.contains(h.status))
                        && within(h.statusDate, from, to) && (idNo.isEmpty() || h.idNo.equals(idNo)))
                .sorted(order)
                .forEach(h -> {
                    Customer c = db.customer(bis, h.idNo);
                    List<Object> row = new ArrayList<>(List.of(h.idNo, h.id, h.statusDate, blankAsSpace(c.phone), c.name,
                            h.qty, db.modelName(h), h.status, db.salesName(bis, h.owner)));
                    if (withType) {
                        row.add(db.spvName(bis, h.owner));
                    }
                    row.add(db.activityName(bis, h.activity));
                    t.row(row.toArray());
                });
        return withType ? t.xml() : t.xmlOrEmpty(); // GetDataHistory: an empty DataPref = "Total Data 0"
    }

    private String getFindProspect2(Params p) {
        Customer c = db.customer(p.bis(), first(p.get("prmFilter2"), p.get("prmFilter")));
        if (c == null) {
            return "";
        }
        return Table.pref(11).row(c.idNo, blankAsSpace(c.phone), blankAsSpace(c.name), blankAsSpace(c.address),
                blankAsSpace(c.phone2), db.cityName(c.province, c.city), db.districtName(c.province, c.city, c.district),
                c.birthDate, c.religion, blankAsSpace(c.pic), db.codeName("lob", c.bis, c.lob)).xml();
    }

    private String getDataCustomer(Params p) {
        Customer c = db.customer(p.bis(), p.get("prmIDNo"));
        if (c == null) {
            return "";
        }
        return Table.pref(10).row(c.code, blankAsSpace(c.name), c.birthDate, c.religion, c.address, blankAsSpace(c.phone),
                blankAsSpace(c.phone2), db.cityName(c.province, c.city), db.districtName(c.province, c.city, c.district),
                c.top2).xml();
    }

    private String getDataHistoryEdit(Params p) {
        History h = historyOf(p);
        if (h == null) {
            return "";
        }
        return obj("DataPref", "Pref1", h.idNo, "Pref2", h.id, "Pref3", h.brand, "Pref4", h.type, "Pref5", h.model,
                "Pref6", String.valueOf(h.qty), "Pref7", h.colour, "Pref8", h.activity);
    }

    /** The History named by prmHistoryID, if prmIDNo (when sent) is its prospect. */
    private History historyOf(Params p) {
        History h = db.history(p.bis(), p.get("prmHistoryID"));
        String idNo = p.get("prmIDNo");
        return h == null || (!idNo.isEmpty() && !idNo.equals(h.idNo)) ? null : h;
    }

    /** UploadStatus: follow-up, true prospect or cancel. */
    private boolean changeStatus(Params p) {
        History h = historyOf(p);
        if (h == null || h.status.equals(DO) || h.status.equals(CANCEL)) {
            return false;
        }
        LocalDate cancel = date(p.get("prmCancelDate")), tp = date(p.get("prmTPDate")), fu = date(p.get("prmFUDate"));
        if (cancel != null) {
            db.setStatus(h, CANCEL, cancel);
        } else if (h.status.equals(SPK)) {
            return false;
        } else if (tp != null) {
            db.setStatus(h, TRUE_PROSPECT, tp);
        } else if (fu != null) {
            db.setStatus(h, FOLLOW_UP, fu);
        } else {
            return false;
        }
        return true;
    }

    /** UploadStatusHP: customer data from T204/T205 plus the unit from T206; the unit becomes a hot prospect. */
    private boolean hotProspect(Params p) {
        History h = historyOf(p);
        if (h == null || List.of(SPK, DO, CANCEL).contains(h.status) || !unitValid(h.bis, p)) {
            return false;
        }
        Customer c = db.customer(h.bis, h.idNo);
        LocalDate date = first(date(p.get("prmHPDate")), LocalDate.now());
        updateCustomer(c, p);
        updateUnit(h, p);
        db.setStatus(h, HOT, date);
        return true;
    }

    /** Unit codes of an HP/SPK upload: empty = keep, otherwise they must exist. */
    private boolean unitValid(String bis, Params p) {
        String brand = p.get("prmBrandCode"), type = p.get("prmTypeCode"), model = p.get("prmModelCode");
        boolean anyModel = !brand.isEmpty() || !type.isEmpty() || !model.isEmpty();
        return (!anyModel || db.model(bis, brand, type, model) != null)
                && (p.get("prmQty").isEmpty() || parseQty(p.get("prmQty")) > 0)
                && (p.get("prmColourCode").isEmpty() || db.code("colour", bis, p.get("prmColourCode")) != null)
                && (p.get("prmActivityCode").isEmpty() || db.activity(bis, p.get("prmActivityCode")) != null);
    }

    private void updateUnit(History h, Params p) {
        if (!p.get("prmModelCode").isEmpty()) {
            h.brand = p.get("prmBrandCode");
            h.type = p.get("prmTypeCode");
            h.model = p.get("prmModelCode");
        }
        if (!p.get("prmQty").isEmpty()) {
            h.qty = parseQty(p.get("prmQty"));
        }
        h.colour = first(p.get("prmColourCode"), h.colour);
        h.activity = first(p.get("prmActivityCode"), h.activity);
    }

    /** Customer fields of HP/SPK uploads; empty and "-" values keep what is stored. */
    private void updateCustomer(Customer c, Params p) {
        c.name = first(orNone(p.get("prmMName")), c.name);
        c.address = first(orNone(p.get("prmMAddress")), c.address);
        c.phone2 = first(orNone(p.get("prmMPhone2")), c.phone2);
        LocalDate birth = date(p.get("prmMBirthDate"));
        c.birthDate = birth != null ? fmt(birth) : first(orNone(p.get("prmMBirthDate")), c.birthDate);
        c.religion = first(orNone(p.get("prmMReligion")), c.religion);
        c.pyType = first(orNone(p.get("prmTOP")), c.pyType);
        c.pic = first(orNone(p.get("prmMPIC")), c.pic);
        if (db.code("lob", c.bis, p.get("prmMLOBCode")) != null) {
            c.lob = p.get("prmMLOBCode");
        }
        String province = orNone(p.get("prmMProvinceCode")), city = orNone(p.get("prmMCityCode"));
        if (!city.isEmpty() && db.city(province, city) != null) {
            c.province = province;
            c.city = city;
            c.district = orNone(p.get("prmMDistrictCode"));
        }
    }

    // ---------------------------------------------------------------------------- SPK

    private String getDataCustomerSpk(Params p) {
        String bis = p.bis();
        Spk s = !p.get("prmSPKNo").isEmpty() ? db.spk(bis, p.get("prmSPKNo")) : db.spkOf(db.history(bis, p.get("prmHistoryNo")));
        Customer c = db.customer(bis, first(p.get("prmIDNo"), s == null ? "" : s.history.idNo));
        if (c == null) {
            return "";
        }
        String py = s != null ? s.pyType : c.pyType;
        String top2 = s != null && !s.top2.isEmpty() ? s.top2 : c.top2;
        Table t = Table.pref(18);
        if (s == null) {
            t.row(c.code, blankAsSpace(c.name), c.birthDate, c.religion, c.address, blankAsSpace(c.phone),
                    blankAsSpace(c.phone2), db.paymentFlag(py), "-", "-", "-", "-", db.codeName("top", bis, top2), "-", "0",
                    "-", "-", "0");
        } else {
            t.row(first(s.customerCode, c.code), blankAsSpace(c.name), c.birthDate, c.religion, c.address,
                    blankAsSpace(c.phone), blankAsSpace(c.phone2), db.paymentFlag(py), s.no, s.manual, s.stnk, s.npwp,
                    db.codeName("top", bis, top2), s.description, s.faktur ? "1" : "0", s.fakturName, s.dp,
                    first(s.price, "0"));
        }
        return t.xml();
    }

    /** UploadCreateSPK: NEW from T206; EDIT / APPROVED1 / APPROVED2 from T208/T209. */
    private boolean saveSpk(Params p) {
        History h = historyOf(p);
        User actor = db.user(p.bis(), stripHashes(p.get("prmUserCreated")));
        if (h == null || actor == null || !unitValid(h.bis, p)) {
            return false;
        }
        String dp = p.get("prmDPInfo").replace(",", ""), price = p.get("prmSPKPrice").replace(",", "");
        if ((!dp.isEmpty() && !isAmount(dp)) || (!price.isEmpty() && !isAmount(price))) {
            return false;
        }
        String spkNo = p.get("prmSPKNo");
        Spk s = !spkNo.isEmpty() ? db.spk(h.bis, spkNo) : db.spkOf(h);
        if (s != null && s.history != h) {
            return false;
        }
        switch (p.get("prmAction").toUpperCase(Locale.ROOT)) {
            case "NEW" -> {
                if (h.status.equals(DO) || h.status.equals(CANCEL)) {
                    return false;
                }
                if (s == null) {
                    s = new Spk();
                    s.bis = h.bis;
                    s.no = String.format("SPK%06d", db.nextSpk++);
                    s.history = h;
                    s.branch = h.branch;
                    s.date = first(date(p.get("prmSPKDate")), LocalDate.now());
                    s.dpDate = s.date;
                    s.barcode = s.no + ".png";
                    db.spks.add(s);
                }
                s.approval = WAIT1;
                s.approvedBy1 = "";
                s.approvedBy2 = "";
                if (!h.status.equals(SPK)) {
                    db.setStatus(h, SPK, s.date);
                }
            }
            case "EDIT" -> {
                if (s == null || !actor.role.equals("Sales") || !s.approval.equals(WAIT1)) {
                    return false;
                }
            }
            case "APPROVED1" -> {
                if (s == null || !actor.role.equals("SPV") || !s.approval.equals(WAIT1)) {
                    return false;
                }
                s.approval = WAIT2;
                s.approvedBy1 = actor.name;
            }
            case "APPROVED2" -> {
                if (s == null || !actor.role.equals("BM") || !s.approval.equals(WAIT2)) {
                    return false;
                }
                s.approval = APPROVED;
                s.approvedBy2 = actor.name;
            }
            default -> {
                return false; // VIEW, nil or anything else changes nothing
            }
        }
        Customer c = db.customer(h.bis, h.idNo);
        updateCustomer(c, p);
        updateUnit(h, p);
        c.top2 = first(db.code("top", h.bis, p.get("prmTOP2")) == null ? "" : p.get("prmTOP2"), c.top2);
        s.customerCode = first(p.get("prmCustomerCode"), s.customerCode, c.code);
        s.pyType = first(orNone(p.get("prmTOP")), s.pyType, c.pyType);
        s.top2 = first(db.code("top", h.bis, p.get("prmTOP2")) == null ? "" : p.get("prmTOP2"), s.top2);
        s.manual = p.get("prmSPKManual");
        s.stnk = p.get("prmSTNK");
        s.npwp = p.get("prmNPWP");
        s.description = orNone(p.get("prmDescription"));
        s.faktur = Boolean.parseBoolean(p.get("prmIsFaktur"));
        s.fakturName = p.get("prmFaktur");
        s.dp = dp;
        s.price = first(price, s.price);
        s.shipAddress = c.address;
        s.shipPhone = c.phone;
        return true;
    }

    private String getDataHistorySpk(Params p) {
        String bis = p.bis();
        Set<String> branches = branchFilter(bis, p.get("prmKodeCabang"));
        Set<String> owners = names(db.people(bis, p.get("prmUserCreated") + "|" + p.get("prmUserGroup"), false));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        String idNo = p.get("prmIDNo");
        Table t = Table.pref(12);
        db.spks.stream()
                .filter(s -> s.bis.equals(bis) && (branches == null || branches.contains(s.branch))
                        && owners.contains(s.history.owner) && within(s.date, from, to)
                        && (idNo.isEmpty() || idNo.equals(s.history.idNo)))
                .sorted(Comparator.comparing((Spk s) -> s.date).thenComparing(s -> s.no).reversed())
                .forEach(s -> {
                    History h = s.history;
                    Customer c = db.customer(bis, h.idNo);
                    t.row(h.idNo, h.id, s.date, blankAsSpace(c.phone), c.name, h.qty, db.modelName(h), s.approval,
                            db.salesName(bis, h.owner), "-", s.no, s.branch);
                });
        return t.xml();
    }

    /** GetDataSPKIndent: the printable form of an approved SPK (55 single values). */
    private String getDataSpkIndent(Params p) {
        String bis = p.bis(), branch = p.get("prmBranchCode");
        Spk s = db.spk(bis, p.get("prmSPKNo"));
        if (s == null || !s.approval.equals(APPROVED) || (!branch.isEmpty() && !branch.equals(s.branch))) {
            return "";
        }
        History h = s.history;
        Customer c = db.customer(bis, h.idNo);
        Branch b = db.branch(bis, s.branch);
        double price = amount(s.price), total = price * h.qty;
        boolean cash = db.paymentFlag(s.pyType).equals("1");
        String[] v = new String[56];
        Arrays.fill(v, "-");
        v[2] = b.name;
        v[3] = b.address;
        v[4] = b.phone;
        v[5] = b.fax;
        v[7] = b.city;
        v[8] = s.no;
        v[9] = fmt(s.date);
        v[10] = first(s.manual, s.no);
        v[12] = c.name;
        v[13] = first(s.shipAddress, c.address);
        v[14] = first(s.shipPhone, c.phone);
        v[19] = db.salesName(bis, h.owner);
        v[22] = first(s.fakturName, s.stnk, c.name);
        v[23] = s.npwp;
        v[24] = c.address;
        v[26] = db.codeName("brand", bis, h.brand);
        v[28] = db.modelName(h);
        v[30] = db.codeName("colour", bis, h.colour);
        v[31] = num(price);
        v[32] = num(total);
        v[37] = num(total);
        v[39] = db.codeName("type", bis, h.type);
        v[40] = cash ? "1" : "0";
        v[42] = cash ? "-" : s.leasing;
        v[43] = num(amount(s.dp));
        v[47] = capitalize(words(Math.round(total))) + " rupiah";
        v[49] = fmt(first(s.dpDate, s.date));
        v[50] = s.barcode;
        v[51] = b.bank;
        v[52] = b.company1;
        v[53] = b.company2;
        v[54] = db.salesName(bis, s.approvedBy1);
        v[55] = db.salesName(bis, s.approvedBy2);
        List<String> kv = new ArrayList<>();
        for (int i = 1; i <= 55; i++) {
            kv.add("Pref" + i);
            kv.add(first(v[i], "-").replace('|', '/'));
        }
        return obj("DataPref", kv.toArray(new String[0]));
    }

    // ---------------------------------------------------------------------------- events (TranAct)

    private String getDataTranAct(Params p) {
        LocalDate day = first(date(p.get("prmDate")), LocalDate.now());
        List<Event> open = db.events.stream()
                .filter(e -> e.bis.equals(p.bis()) && within(day, e.start, e.end) && !e.province.isEmpty()
                        && !e.city.isEmpty() && !e.district.isEmpty())
                .sorted(Comparator.comparing((Event e) -> !e.subActivity.isEmpty()).thenComparing(e -> e.no))
                .toList();
        // An empty sub-activity survives the app's split only in the middle of the list.
        if (open.stream().noneMatch(e -> !e.subActivity.isEmpty())) {
            return "";
        }
        Table t = Table.pref(7);
        t.allowBlank = true;
        for (Event e : open) {
            t.row(e.no, e.name, e.activity, e.subActivity, e.province, e.city, e.district);
        }
        return t.xml();
    }

    private boolean saveTranAct(Params p) {
        String bis = p.bis();
        User user = db.user(bis, stripHashes(p.get("prmUserNam")));
        Activity a = db.activity(bis, p.get("prmActivity"));
        String sub = orNone(p.get("prmSubActivity"));
        LocalDate start = date(p.get("prmDate1")), end = date(p.get("prmDate2"));
        if (user == null || a == null || (!sub.isEmpty() && db.subActivity(bis, a.code, sub) == null)
                || p.get("prmTranAct").isEmpty() || start == null || end == null || end.isBefore(start)) {
            return false;
        }
        Branch b = db.branch(bis, first(p.get("prmKodeCabang"), user.branch));
        if (b == null) {
            return false;
        }
        Event e = new Event();
        e.bis = bis;
        e.no = String.format("ACT%06d", db.nextEvent++);
        db.events.add(e);
        e.name = p.get("prmTranAct");
        e.activity = a.code;
        e.subActivity = sub;
        e.start = start;
        e.end = end;
        e.owner = user.name;
        e.province = b.province; // no location is sent: the event is held at the branch
        e.city = b.cityCode;
        e.district = b.district;
        return true;
    }

    // ---------------------------------------------------------------------------- reports (T601)

    private String getDailyReport(Params p) {
        String bis = p.bis(), level = subType(p.get("prmSP"));
        Set<String> owners = names(db.people(bis, p.get("prmUser"), true));
        List<String> wanted = statusFilter(p.get("prmStatus"));
        List<String> statuses = STATUSES.stream().filter(s -> wanted == null || wanted.contains(s)).toList();
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        YearMonth month = from != null ? YearMonth.from(from) : to != null ? YearMonth.from(to) : YearMonth.now();
        LocalDate start = first(from, month.atDay(1)), end = first(to, month.atEndOfMonth());
        String brand = p.get("prmBrand"), type = p.get("prmType"), model = p.get("prmModel");
        Branch branch = db.branch(bis, p.get("prmBusCode"));
        Map<String, int[][]> counts = new TreeMap<>();
        for (StatusLog l : db.logs) {
            History h = l.history;
            if (!h.bis.equals(bis) || !owners.contains(h.owner) || !statuses.contains(l.status) || !within(l.date, start, end)
                    || !anyOrEqual(brand, h.brand) || !anyOrEqual(type, h.type) || !anyOrEqual(model, h.model)
                    || (level.equals("Business") && branch != null && !h.branch.equals(branch.code))) {
                continue;
            }
            String key = switch (level) {
                case "SPV" -> db.spvOf(db.user(bis, h.owner)).name;
                case "Business" -> branch != null ? branch.name : "Business";
                case "All" -> "All";
                default -> h.owner;
            };
            counts.computeIfAbsent(key, k -> new int[statuses.size()][32])[statuses.indexOf(l.status)][l.date.getDayOfMonth()]++;
        }
        String[] columns = new String[34];
        columns[0] = "User";
        columns[1] = "Status";
        for (int d = 1; d <= 31; d++) {
            columns[d + 1] = "d" + d;
        }
        columns[33] = "dTotal";
        Table t = new Table("DailyReport", columns);
        String busCode = branch != null ? branch.code : first(p.get("prmBusCode"), "-");
        t.scalars.add(new String[] {"BusCode", busCode});
        t.scalars.add(new String[] {"Business", branch != null ? branch.name : "-"});
        counts.forEach((key, perStatus) -> {
            for (int i = 0; i < statuses.size(); i++) {
                Object[] row = new Object[34];
                row[0] = key;
                row[1] = statuses.get(i);
                int total = 0;
                for (int d = 1; d <= 31; d++) {
                    row[d + 1] = perStatus[i][d];
                    total += perStatus[i][d];
                }
                row[33] = total;
                t.row(row);
            }
        });
        return t.xml();
    }

    private String getActivityReport(Params p) {
        String bis = p.bis(), activity = p.get("prmActivity"), sub = p.get("prmSubActivity");
        Set<String> owners = names(db.people(bis, p.get("prmUser"), true));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        Table t = new Table("ActivityReport", "ActivityName", "SubActivityName", "ACTNumber", "ACTName", "SPVName",
                "SalesName", "StartDate", "EndDate", "CityName", "DistrictName", "TotalProspect", "TotalSPK", "TotalDO");
        db.events.stream()
                .filter(e -> e.bis.equals(bis) && owners.contains(e.owner) && anyOrEqual(activity, e.activity)
                        && anyOrEqual(sub, e.subActivity) && (to == null || !e.start.isAfter(to))
                        && (from == null || !e.end.isBefore(from)))
                .sorted(Comparator.comparing((Event e) -> db.activityName(bis, e.activity))
                        .thenComparing(e -> db.subActivityName(bis, e.activity, e.subActivity))
                        .thenComparing(e -> e.start).thenComparing(e -> e.no))
                .forEach(e -> {
                    List<History> found = db.histories.stream().filter(h -> h.bis.equals(bis) && h.actNumber.equals(e.no)).toList();
                    t.row(db.activityName(bis, e.activity), db.subActivityName(bis, e.activity, e.subActivity), e.no, e.name,
                            db.spvName(bis, e.owner), db.salesName(bis, e.owner), e.start, e.end, db.cityName(e.province, e.city),
                            db.districtName(e.province, e.city, e.district), found.size(),
                            found.stream().filter(db::reachedSpk).count(), found.stream().filter(db::delivered).count());
                });
        return t.xml();
    }

    /** GetFleetDetailReport (P1..P8) and GetFleetSummaryReport (P1..P7, qty summed). */
    private String fleetReport(Params p, boolean summary) {
        String bis = p.bis();
        boolean bySpv = subType(p.get("prmSP")).equals("SPV");
        Set<String> owners = names(db.people(bis, p.get("prmUser"), true));
        List<String> statuses = statusFilter(p.get("prmStatus"));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        String fc1 = p.get("prmFC1"), fc2 = p.get("prmFC2");
        if (!fc1.isEmpty() && !fc2.isEmpty() && fc1.compareTo(fc2) > 0) {
            String swap = fc1;
            fc1 = fc2;
            fc2 = swap;
        }
        String low = fc1, high = fc2;
        Map<String, Object[]> rows = new TreeMap<>();
        for (History h : db.histories) {
            if (!h.bis.equals(bis) || h.fleet.isEmpty() || !owners.contains(h.owner)
                    || (statuses != null && !statuses.contains(h.status)) || !within(h.statusDate, from, to)
                    || (!low.isEmpty() && h.fleet.compareTo(low) < 0) || (!high.isEmpty() && h.fleet.compareTo(high) > 0)) {
                continue;
            }
            String fleet = db.codeName("fleet", bis, h.fleet);
            String person = bySpv ? db.spvName(bis, h.owner) : db.salesName(bis, h.owner);
            String customer = db.customer(bis, h.idNo).name, branch = db.branch(bis, h.branch).name;
            String sortDate = String.format("%s", h.statusDate);
            if (summary) {
                String key = String.join("\u0000", fleet, person, sortDate, customer, h.status);
                Object[] row = rows.computeIfAbsent(key, k -> new Object[] {branch, fleet, person, h.statusDate, customer, 0, h.status});
                row[5] = (Integer) row[5] + h.qty;
            } else {
                rows.put(String.join("\u0000", fleet, person, sortDate, h.id),
                        new Object[] {branch, fleet, person, h.statusDate, customer, db.modelName(h), h.qty, h.status});
            }
        }
        Table t = Table.pref(summary ? 7 : 8);
        rows.values().forEach(t::row);
        return t.xml();
    }

    private String getActivityRecapReport(Params p) {
        String bis = p.bis();
        Set<String> owners = names(db.people(bis, p.get("prmUser"), true));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        Map<List<String>, List<History>> groups = new TreeMap<>(Comparator.comparing((List<String> k) -> String.join("\u0000", k)));
        for (History h : db.histories) {
            if (h.bis.equals(bis) && owners.contains(h.owner) && within(h.created, from, to)) {
                User o = db.user(bis, h.owner);
                User spv = db.spvOf(o);
                List<String> key = List.of(db.branch(bis, o.branch).name, spv.salesName, spv.name, o.salesName, o.name,
                        db.activityName(bis, h.activity));
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(h);
            }
        }
        Table t = Table.pref(10);
        groups.forEach((k, list) -> t.row(k.get(0), k.get(2), k.get(1), k.get(4), k.get(3), k.get(5), list.size(),
                list.stream().filter(db::reachedSpk).count(), list.stream().filter(db::delivered).count(),
                db.salesCount(db.user(bis, k.get(2)))));
        return t.xml();
    }

    private String getKpiReport(Params p) {
        String bis = p.bis();
        boolean monthly = p.get("prmSP").contains("Monthly");
        YearMonth month = first(month(p.get("prmDate1")), YearMonth.now());
        Set<String> owners = names(db.people(bis, p.get("prmUser"), true));
        LocalDate[][] periods = new LocalDate[4][];
        for (int i = 0; i < 4; i++) {
            if (monthly) {
                YearMonth m = month.minusMonths(3 - i);
                periods[i] = new LocalDate[] {m.atDay(1), m.atEndOfMonth()};
            } else {
                periods[i] = new LocalDate[] {month.atDay(1 + 7 * i), i == 3 ? month.atEndOfMonth() : month.atDay(7 + 7 * i)};
            }
        }
        Map<String, int[][]> counts = new HashMap<>();
        for (StatusLog l : db.logs) {
            History h = l.history;
            if (!h.bis.equals(bis) || !owners.contains(h.owner)) {
                continue;
            }
            for (int i = 0; i < 4; i++) {
                if (within(l.date, periods[i][0], periods[i][1])) {
                    counts.computeIfAbsent(h.owner, k -> new int[STATUSES.size()][4])[STATUSES.indexOf(l.status)][i]++;
                }
            }
        }
        Table t = Table.pref(12);
        counts.keySet().stream().map(name -> db.user(bis, name))
                .sorted(Comparator.comparing((User u) -> db.branch(bis, u.branch).name)
                        .thenComparing(u -> db.spvOf(u).salesName).thenComparing(u -> u.salesName))
                .forEach(u -> {
                    User spv = db.spvOf(u);
                    int[][] c = counts.get(u.name);
                    for (int s = 0; s < STATUSES.size(); s++) {
                        t.row(db.branch(bis, u.branch).name, spv.name, spv.salesName, u.name, u.salesName, STATUSES.get(s),
                                c[s][0], c[s][1], c[s][2], c[s][3], c[s][0] + c[s][1] + c[s][2] + c[s][3], db.salesCount(spv));
                    }
                });
        return t.xml();
    }

    private String getCustomerReport(Params p) {
        String bis = p.bis();
        Set<String> owners = names(db.people(bis, p.get("prmUser"), true));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        String type = p.get("prmReportType").toLowerCase(Locale.ROOT);
        boolean deliveredOnly = type.contains("bpkb") || type.contains("stnk") || type.contains("service");
        String filter = p.get("prmFilter");
        int eq = filter.indexOf('=');
        String key = (eq < 0 ? filter : filter.substring(0, eq)).trim(), value = eq < 0 ? "" : filter.substring(eq + 1).trim();
        List<Object[]> rows = new ArrayList<>();
        for (Customer c : db.customers) {
            if (!c.bis.equals(bis) || !owners.contains(c.owner)) {
                continue;
            }
            List<Spk> orders = db.spks.stream().filter(s -> s.history.idNo.equals(c.idNo)).toList();
            for (Spk s : orders.isEmpty() ? Collections.<Spk>singletonList(null) : orders) {
                if ((deliveredOnly && (s == null || s.doDate == null)) || !customerMatches(key, value, c, s, from, to)) {
                    continue;
                }
                History h = s != null ? s.history : db.latestHistory(c);
                rows.add(new Object[] {db.salesName(bis, c.owner), c.idNo, c.name, blankAsSpace(c.phone), c.phone2, c.address,
                        db.cityName(c.province, c.city), c.birthDate, c.religion, h == null ? "-" : db.modelName(h),
                        s == null ? "-" : s.no, s == null ? null : s.doDate, s == null ? null : s.stnkExpiry,
                        s == null ? null : s.bpkbDate, s == null ? null : s.lastService, s == null ? null : s.nextService});
            }
        }
        rows.sort(Comparator.comparing((Object[] r) -> (String) r[0]).thenComparing(r -> (String) r[2])
                .thenComparing(r -> (String) r[10]));
        Table t = Table.pref(16);
        rows.forEach(t::row);
        return t.xml();
    }

    private static boolean customerMatches(String key, String value, Customer c, Spk s, LocalDate from, LocalDate to) {
        if (key.isEmpty() || key.equals("-")) {
            return true;
        }
        return switch (key) {
            case "BirthDate" -> birthdayWithin(date(c.birthDate), from, to);
            case "BPKBDONE" -> s != null && within(s.bpkbDone, from, to);
            case "BPKBDate" -> s != null && within(s.bpkbDate, from, to);
            case "STNKExpired" -> s != null && within(s.stnkExpiry, from, to);
            case "LastService" -> s != null && within(s.lastService, from, to);
            case "ServiceSchedule" -> s != null && within(s.nextService, from, to);
            case "Religion" -> value.isEmpty() || value.equalsIgnoreCase(c.religion);
            default -> false;
        };
    }

    private static boolean birthdayWithin(LocalDate birth, LocalDate from, LocalDate to) {
        if (birth == null) {
            return false;
        }
        if (from == null || to == null || !to.isBefore(from.plusYears(1))) {
            return true;
        }
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getMonthValue() == birth.getMonthValue() && d.getDayOfMonth() == birth.getDayOfMonth()) {
                return true;
            }
        }
        return false;
    }

    private String getIncentiveReport(Params p) {
        String bis = p.bis();
        User s = db.userByToken(bis, p.get("prmUser"));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        if (s == null) {
            return "";
        }
        List<Spk> sold = db.delivered(s, from, to);
        Rule r = db.rule(bis, s.grade);
        int target = db.userTarget(s, from, to), actual = sold.stream().mapToInt(k -> k.history.qty).sum();
        double deduction = actual < target ? r.deductionPct : 0;
        Table t = Table.pref(21);
        for (Spk k : sold) {
            History h = k.history;
            boolean fleet = !h.fleet.isEmpty();
            t.row(s.salesCode, s.salesName, s.position, target, actual, r.base, deduction, 0, r.incentivePct,
                    db.customer(bis, h.idNo).name, db.codeName("type", bis, h.type), (double) h.qty, k.ar, 0,
                    fleet ? 0.0 : r.retail, fleet ? r.fleet : 0.0, k.funNo, 0, 0,
                    db.paymentFlag(k.pyType).equals("1") ? "-" : k.leasing, k.no);
        }
        return t.xml();
    }

    private String getIncentiveSpvReport(Params p) {
        String bis = p.bis();
        User boss = db.userByToken(bis, p.get("prmUser"));
        LocalDate from = date(p.get("prmDate1")), to = date(p.get("prmDate2"));
        if (boss == null) {
            return "";
        }
        Table t = Table.pref(9);
        db.team(boss).stream().filter(u -> u.role.equals("Sales"))
                .sorted(Comparator.comparing((User u) -> db.spvOf(u).salesName).thenComparing(u -> u.salesName))
                .forEach(u -> {
                    User spv = db.spvOf(u);
                    t.row(spv.salesCode, spv.salesName, "-", u.salesName, u.position, "-", u.grade,
                            db.incentive(u, from, to), db.rule(bis, spv.grade).spvPct);
                });
        return t.xml();
    }

    // ---------------------------------------------------------------------------- CRM reports (T1001, T612)

    private String getDailySalesReport(Params p) {
        String bis = p.bis();
        Dealer d = dealer(bis, p.get("prmBusCode"));
        if (d == null) {
            return "";
        }
        LocalDate day = first(date(p.get("prmDate")), LocalDate.now());
        LocalDate lastMonthDay = day.minusMonths(1);
        Table t = Table.pref(11);
        for (CodeName type : db.codes("type", bis)) {
            Predicate<History> ofType = h -> d.branches.contains(h.branch) && h.type.equals(type.code);
            long potential = db.spks.stream()
                    .filter(s -> s.bis.equals(bis) && ofType.test(s.history) && s.approval.equals(APPROVED)
                            && !s.date.isAfter(day) && (s.doDate == null || s.doDate.isAfter(day)))
                    .count();
            t.row(d.code, d.name, "Type", "0", type.name, db.stock(bis, d.branches, type.code),
                    db.target(bis, d.branches, "", type.code, YearMonth.from(day))[2], db.deliveries(bis, ofType, day, day),
                    db.deliveries(bis, ofType, day.withDayOfMonth(1), day),
                    db.deliveries(bis, ofType, lastMonthDay.withDayOfMonth(1), lastMonthDay), potential);
        }
        return t.xml();
    }

    private String getWeeklySalesReport(Params p) {
        String bis = p.bis();
        Dealer d = dealer(bis, p.get("prmBusCode"));
        if (d == null) {
            return "";
        }
        YearMonth m = first(month(p.get("prmDate")), YearMonth.now());
        int[] target = db.target(bis, d.branches, "", "", m);
        List<CodeName> types = db.codes("type", bis);
        List<int[]> perType = new ArrayList<>();
        for (CodeName type : types) {
            perType.add(db.crmCounts(bis, m.atDay(1), m.atEndOfMonth(), h -> d.branches.contains(h.branch) && h.type.equals(type.code)));
        }
        int pp = perType.stream().mapToInt(c -> c[0]).sum(), spk = perType.stream().mapToInt(c -> c[2]).sum();
        int dlv = perType.stream().mapToInt(c -> c[3]).sum(), stock = db.stock(bis, d.branches, null);
        Table t = Table.pref(19);
        for (int i = 0; i < types.size(); i++) {
            int[] c = perType.get(i);
            t.row(d.code, d.name, 0, 0, types.get(i).name, target[0], target[1], target[2], stock, 0,
                    db.stock(bis, d.branches, types.get(i).code), 0, c[0], c[2], c[3], 0, pp, spk, dlv);
        }
        return t.xml();
    }

    private String getMonthlyActivityReport(Params p) {
        String bis = p.bis();
        Dealer d = dealer(bis, p.get("prmBusCode"));
        if (d == null) {
            return "";
        }
        YearMonth m = first(month(p.get("prmDate")), YearMonth.now());
        int[] target = db.target(bis, d.branches, "", "", m);
        int[] pp = new int[9], spk = new int[9];
        for (History h : db.histories) {
            if (h.bis.equals(bis) && d.branches.contains(h.branch) && within(h.created, m.atDay(1), m.atEndOfMonth())) {
                pp[db.category(h)]++;
            }
        }
        for (Spk s : db.spks) {
            if (s.bis.equals(bis) && d.branches.contains(s.branch) && within(s.date, m.atDay(1), m.atEndOfMonth())) {
                spk[db.category(s.history)]++;
            }
        }
        return obj("DataPref", "Pref1", d.code, "Pref2", d.name, "Pref3", "0", "Pref4", String.valueOf(target[0]),
                "Pref5", String.valueOf(target[1]), "Pref6", String.valueOf(Arrays.stream(pp).sum()),
                "Pref7", String.valueOf(Arrays.stream(spk).sum()), "Pref8", "0", "Pref9", "0",
                "Pref10", Arrays.stream(pp).mapToObj(String::valueOf).collect(Collectors.joining("|")),
                "Pref11", Arrays.stream(spk).mapToObj(String::valueOf).collect(Collectors.joining("|")));
    }

    private String getMonthlySummarySpvReport(Params p) {
        String bis = p.bis();
        YearMonth m = first(month(p.get("prmDate")), YearMonth.now());
        Set<String> branches = branchCodes(crmBranches(bis, p.get("prmBusCode"), null));
        Table t = Table.pref(7);
        db.users(bis).stream().filter(u -> u.role.equals("SPV") && branches.contains(u.branch))
                .sorted(Comparator.comparing((User u) -> u.branch).thenComparing(u -> u.salesName))
                .forEach(v -> {
                    Set<String> team = db.users(bis).stream().filter(u -> db.spvOf(u) == v).map(u -> u.name).collect(Collectors.toSet());
                    int[] c = db.crmCounts(bis, m.atDay(1), m.atEndOfMonth(), h -> team.contains(h.owner));
                    t.row(v.branch, v.salesCode, v.salesName, c[0], c[1], c[2], c[3]);
                });
        return t.xml();
    }

    private String getMonthlySummaryBmReport(Params p) {
        String bis = p.bis();
        YearMonth m = first(month(p.get("prmDate")), YearMonth.now());
        Set<String> branches = branchCodes(crmBranches(bis, p.get("prmBusCode"), null));
        Table t = Table.pref(9);
        db.users(bis).stream().filter(u -> u.role.equals("Sales") && branches.contains(u.branch))
                .sorted(Comparator.comparing((User u) -> u.branch).thenComparing(u -> db.spvOf(u).salesCode)
                        .thenComparing(u -> u.salesName))
                .forEach(u -> {
                    User spv = db.spvOf(u);
                    int[] c = db.crmCounts(bis, m.atDay(1), m.atEndOfMonth(), h -> h.owner.equals(u.name));
                    t.row(u.branch, spv.salesCode, spv.salesName, u.salesCode, u.salesName, c[0], c[1], c[2], c[3]);
                });
        return t.xml();
    }

    private String getMonthlySummaryGmReport(Params p) {
        String bis = p.bis();
        YearMonth m = first(month(p.get("prmDate")), YearMonth.now());
        Table t = Table.pref(6);
        for (Branch b : crmBranches(bis, p.get("prmBusCode"), db.user(bis, stripHashes(p.get("prmUser"))))) {
            int[] c = db.crmCounts(bis, m.atDay(1), m.atEndOfMonth(), h -> h.branch.equals(b.code));
            t.row(b.code, b.name, c[0], c[1], c[2], c[3]);
        }
        return t.xml();
    }

    private String getDailySalesGmReport(Params p) {
        String bis = p.bis();
        LocalDate day = first(date(p.get("prmDate")), LocalDate.now()), lastMonthDay = day.minusMonths(1);
        Table t = Table.pref(9);
        for (Branch b : crmBranches(bis, p.get("prmBusCode"), db.user(bis, stripHashes(p.get("prmUser"))))) {
            Predicate<History> here = h -> h.branch.equals(b.code);
            int[] now = db.crmCounts(bis, day.withDayOfMonth(1), day, here);
            int[] before = db.crmCounts(bis, lastMonthDay.withDayOfMonth(1), lastMonthDay, here);
            t.row(b.code, b.name, db.stock(bis, Set.of(b.code), null), now[2], before[2], now[3], 0, 0, 0);
        }
        return t.xml();
    }

    /** The branch a branch-level report is about; "" = every branch of the business, as one dealer. */
    private Dealer dealer(String bis, String busCode) {
        if (busCode.isEmpty()) {
            Business business = db.business(bis);
            return business == null ? null : new Dealer("ALL", business.name, branchCodes(db.branches(bis)));
        }
        Branch b = db.branch(bis, busCode);
        return b == null ? null : new Dealer(b.code, b.name, Set.of(b.code));
    }

    /** The branches of a CRM report: the one asked for, else the user's authorised ones (HO / "All" = every one). */
    private List<Branch> crmBranches(String bis, String busCode, User user) {
        if (!busCode.isEmpty()) {
            Branch b = db.branch(bis, busCode);
            return b == null ? List.of() : List.of(b);
        }
        if (user == null || user.role.equals("HO") || user.branchAut.stream().anyMatch(c -> c.equalsIgnoreCase("All"))) {
            return db.branches(bis);
        }
        return db.branches(bis).stream()
                .filter(b -> b.code.equals(user.branch) || user.branchAut.contains(b.code)).toList();
    }

    // ---------------------------------------------------------------------------- request helpers

    /** Branch codes of a prmKodeCabang list; null = no branch filter (empty list or an "All" entry). */
    private Set<String> branchFilter(String bis, String raw) {
        Set<String> out = new HashSet<>();
        for (String token : tokens(raw)) {
            if (token.equalsIgnoreCase("All")) {
                return null;
            }
            Branch b = db.branch(bis, token);
            if (b != null) {
                out.add(b.code);
            }
        }
        return out.isEmpty() ? null : out;
    }

    /** The statuses of a comma list, in the app's order; null = every status ("" was sent). */
    static List<String> statusFilter(String raw) {
        if (raw.isBlank()) {
            return null;
        }
        Set<String> sent = Arrays.stream(raw.split(",")).map(String::trim).collect(Collectors.toSet());
        return STATUSES.stream().filter(s -> sent.stream().anyMatch(s::equalsIgnoreCase)).toList();
    }

    /** The sub-type glued to a report name in prmSP ("DailySales", "Fleet DetailSPV", ...). */
    static String subType(String sp) {
        for (String s : List.of("SPV", "Business", "All", "Sales")) {
            if (sp.endsWith(s)) {
                return s;
            }
        }
        return "Sales";
    }

    static Set<String> names(Set<User> users) {
        return users.stream().map(u -> u.name).collect(Collectors.toSet());
    }

    static Set<String> branchCodes(List<Branch> branches) {
        return branches.stream().map(b -> b.code).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    // ============================================================================ shared helpers

    static final class Params {
        final Map<String, String> values = new HashMap<>();

        String get(String name) {
            return raw(name).trim();
        }

        String raw(String name) {
            String v = values.get(name);
            return v == null ? "" : v;
        }

        String bis() {
            return get("sBisnis");
        }
    }

    /** A multi-row answer: one element per column, its rows' values joined by "|". */
    static final class Table {
        final String object;
        final String[] columns;
        final List<String[]> rows = new ArrayList<>();
        final List<String[]> scalars = new ArrayList<>();
        boolean allowBlank;

        Table(String object, String... columns) {
            this.object = object;
            this.columns = columns;
        }

        static Table pref(int n) {
            String[] columns = new String[n];
            for (int i = 0; i < n; i++) {
                columns[i] = "Pref" + (i + 1);
            }
            return new Table("DataPref", columns);
        }

        Table row(Object... values) {
            if (values.length != columns.length) {
                throw new IllegalStateException(object + ": " + values.length + " values for " + columns.length + " columns");
            }
            String[] row = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                String v = cell(values[i]).replace('|', '/');
                row[i] = v.isEmpty() && !allowBlank ? "-" : v; // the app's split drops empty trailing items
            }
            rows.add(row);
            return this;
        }

        /** The object element, or "" (no object) when there are no rows. */
        String xml() {
            if (rows.isEmpty()) {
                return "";
            }
            StringBuilder b = new StringBuilder("<").append(object).append('>');
            for (String[] s : scalars) {
                b.append(element(s[0], s[1]));
            }
            for (int c = 0; c < columns.length; c++) {
                StringJoiner joined = new StringJoiner("|");
                for (String[] row : rows) {
                    joined.add(row[c]);
                }
                b.append(element(columns[c], joined.toString()));
            }
            return b.append("</").append(object).append('>').toString();
        }

        /** As xml(), but an empty object element when there are no rows. */
        String xmlOrEmpty() {
            return rows.isEmpty() ? "<" + object + "/>" : xml();
        }
    }

    static String cell(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof LocalDate d) {
            return fmt(d);
        }
        if (v instanceof Double d) {
            return num(d);
        }
        return v.toString();
    }

    /** A single-record object; empty fields are left out. */
    static String obj(String name, String... pairs) {
        StringBuilder b = new StringBuilder("<").append(name).append('>');
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null && !pairs[i + 1].isEmpty()) {
                b.append(element(pairs[i], pairs[i + 1]));
            }
        }
        return b.append("</").append(name).append('>').toString();
    }

    static String element(String name, String value) {
        return "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '&' -> b.append("&amp;");
                case '<' -> b.append("&lt;");
                case '>' -> b.append("&gt;");
                default -> {
                    if (ch >= 0x20 || ch == '\t' || ch == '\n' || ch == '\r') {
                        b.append(ch);
                    }
                }
            }
        }
        return b.toString();
    }

    /** M/d/yyyy (padded or not, an optional time after a space); null when blank or invalid. */
    static LocalDate date(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String[] p = s.trim().split("\\s+")[0].split("/");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A month from yyyyMM, M/yyyy or M/d/yyyy; null when blank or invalid. */
    static YearMonth month(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String t = s.trim();
        try {
            if (t.matches("\\d{6}")) {
                return YearMonth.of(Integer.parseInt(t.substring(0, 4)), Integer.parseInt(t.substring(4)));
            }
            String[] p = t.split("/");
            if (p.length == 2) {
                return YearMonth.of(Integer.parseInt(p[1].trim()), Integer.parseInt(p[0].trim()));
            }
            LocalDate d = date(t);
            return d == null ? null : YearMonth.from(d);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fmt(LocalDate d) {
        return d == null ? "" : d.getMonthValue() + "/" + d.getDayOfMonth() + "/" + d.getYear();
    }

    static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static String num(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) {
            return String.valueOf((long) d);
        }
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static double amount(String s) {
        return isAmount(s) ? Double.parseDouble(s) : 0;
    }

    static boolean isAmount(String s) {
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }

    static int parseQty(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Items of a "|" list, empty items kept. */
    static List<String> splitList(String s) {
        return Arrays.asList(s.split("\\|", -1));
    }

    /** Non-empty tokens of a "|" or "," list, without quotes or '#' markers. */
    static List<String> tokens(String s) {
        return Arrays.stream(s.split("[|,]")).map(t -> t.replaceAll("['\"#]", "").trim()).filter(t -> !t.isEmpty()).toList();
    }

    static String stripHashes(String s) {
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.endsWith("#")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    @SafeVarargs
    static <T> T first(T... values) {
        for (T v : values) {
            if (v != null && !(v instanceof String s && s.isEmpty())) {
                return v;
            }
        }
        return values[values.length - 1];
    }

    /** "" for the app's "no value" ("-" or empty). */
    static String orNone(String v) {
        return v == null || v.isBlank() || v.trim().equals("-") ? "" : v.trim();
    }

    static String blankAsSpace(String v) {
        return v == null || v.isEmpty() ? " " : v;
    }

    static boolean containsIgnoreCase(String text, String part) {
        return part == null || part.isEmpty() || text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    static boolean anyOrEqual(String filter, String value) {
        return filter.isEmpty() || filter.equalsIgnoreCase(value);
    }

    static String capitalize(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** An amount in Indonesian words (the SPK form's "terbilang"). */
    static String words(long n) {
        String[] units = {"nol", "satu", "dua", "tiga", "empat", "lima", "enam", "tujuh", "delapan", "sembilan", "sepuluh", "sebelas"};
        if (n < 12) {
            return units[(int) n];
        }
        if (n < 20) {
            return units[(int) n - 10] + " belas";
        }
        if (n < 100) {
            return units[(int) n / 10] + " puluh" + rest(n % 10);
        }
        if (n < 200) {
            return "seratus" + rest(n - 100);
        }
        if (n < 1000) {
            return units[(int) n / 100] + " ratus" + rest(n % 100);
        }
        if (n < 2000) {
            return "seribu" + rest(n - 1000);
        }
        long[] scales = {1_000_000_000_000L, 1_000_000_000L, 1_000_000L, 1000L};
        String[] names = {" triliun", " miliar", " juta", " ribu"};
        for (int i = 0; i < scales.length; i++) {
            if (n >= scales[i]) {
                return words(n / scales[i]) + names[i] + rest(n % scales[i]);
            }
        }
        return String.valueOf(n);
    }

    private static String rest(long n) {
        return n == 0 ? "" : " " + words(n);
    }

    // ============================================================================ data model

    static final class Business {
        String code = "", name = "";
    }

    static final class Branch {
        String bis = "", code = "", name = "", address = "", phone = "", fax = "", city = "", province = "", cityCode = "",
                district = "", bank = "", company1 = "", company2 = "";
    }

    static final class User {
        String bis = "", name = "", password = "", branch = "", salesCode = "", salesName = "", role = "", supervisor = "",
                mobileAut = "", position = "", grade = "";
        List<String> branchAut = new ArrayList<>();
        boolean suspended;

        int rank() {
            return ROLES.indexOf(role);
        }
    }

    static final class CodeName {
        String kind = "", bis = "", code = "", name = "";
    }

    static final class Model {
        String bis = "", brand = "", type = "", code = "", name = "";
    }

    static final class Activity {
        String bis = "", code = "", name = "";
        int category;
    }

    static final class SubActivity {
        String bis = "", activity = "", code = "", name = "";
    }

    static final class City {
        String province = "", code = "", name = "";
    }

    static final class District {
        String province = "", city = "", code = "", name = "";
    }

    static final class Target {
        String bis = "", branch = "", user = "", type = "";
        YearMonth period;
        int pp, spk, dlv;
    }

    static final class Stock {
        String bis = "", branch = "", type = "";
        int qty;
    }

    static final class Rule {
        String bis = "", grade = "";
        double retail, fleet, incentivePct, deductionPct, base;
        int spvPct;
    }

    static final class Customer {
        String bis = "", idNo = "", code = "", isCompany = "1", name = "", phone = "", phone2 = "", address = "", province = "",
                city = "", district = "", birthDate = "", religion = "", pic = "", lob = "", pyType = "", top2 = "", owner = "";
    }

    /** One prospect unit and its current status. */
    static final class History {
        String bis = "", id = "", idNo = "", brand = "", type = "", model = "", colour = "", activity = "", actNumber = "",
                fleet = "", status = "", owner = "", branch = "";
        int qty;
        LocalDate created, statusDate;
    }

    static final class StatusLog {
        History history;
        String status = "";
        LocalDate date;
    }

    static final class Spk {
        String bis = "", no = "", branch = "", customerCode = "", pyType = "", top2 = "", manual = "", stnk = "", npwp = "",
                description = "", fakturName = "", dp = "", price = "", approval = WAIT1, approvedBy1 = "",
                approvedBy2 = "", leasing = "", shipAddress = "", shipPhone = "", funNo = "", barcode = "";
        History history;
        boolean faktur;
        double ar;
        LocalDate date, dpDate, doDate, stnkExpiry, bpkbDate, bpkbDone, lastService, nextService;
    }

    static final class Event {
        String bis = "", no = "", name = "", activity = "", subActivity = "", province = "", city = "", district = "",
                owner = "";
        LocalDate start, end;
    }

    record Dealer(String code, String name, Set<String> branches) { }

    // ============================================================================ store

    static final class Store {
        String version = "98/9.8/False";
        final List<Business> businesses = new ArrayList<>();
        final List<Branch> branches = new ArrayList<>();
        final List<User> users = new ArrayList<>();
        final List<CodeName> codes = new ArrayList<>();
        final List<Model> models = new ArrayList<>();
        final List<Activity> activities = new ArrayList<>();
        final List<SubActivity> subActivities = new ArrayList<>();
        final List<City> cities = new ArrayList<>();
        final List<District> districts = new ArrayList<>();
        final Map<String, String> paymentFlags = new LinkedHashMap<>();
        final List<Target> targets = new ArrayList<>();
        final List<Stock> stocks = new ArrayList<>();
        final List<Rule> rules = new ArrayList<>();
        final List<Customer> customers = new ArrayList<>();
        final List<History> histories = new ArrayList<>();
        final List<StatusLog> logs = new ArrayList<>();
        final List<Spk> spks = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        int nextCustomer = 1, nextHistory = 1, nextSpk = 1, nextEvent = 1;

        /** Master records with business "*" belong to every known business. */
        boolean scoped(String recordBis, String bis) {
            return recordBis.equals(bis) || (recordBis.equals("*") && business(bis) != null);
        }

        Business business(String code) {
            return businesses.stream().filter(b -> b.code.equals(code)).findFirst().orElse(null);
        }

        Branch branch(String bis, String code) {
            return branches.stream().filter(b -> b.bis.equals(bis) && b.code.equals(code)).findFirst().orElse(null);
        }

        List<Branch> branches(String bis) {
            return branches.stream().filter(b -> b.bis.equals(bis)).toList();
        }

        User user(String bis, String name) {
            return users.stream().filter(u -> u.bis.equals(bis) && u.name.equalsIgnoreCase(name)).findFirst().orElse(null);
        }

        /** A report's prmUser token: a user name first, else a sales code. */
        User userByToken(String bis, String token) {
            String t = stripHashes(token.trim());
            User u = user(bis, t);
            return u != null ? u : users.stream().filter(x -> x.bis.equals(bis) && x.salesCode.equalsIgnoreCase(t))
                    .findFirst().orElse(null);
        }

        List<User> users(String bis) {
            return users.stream().filter(u -> u.bis.equals(bis)).toList();
        }

        String salesName(String bis, String userName) {
            User u = user(bis, userName);
            return u != null ? u.salesName : first(userName, "-");
        }

        /** Sales report to their supervisor; everybody else heads their own group. */
        User spvOf(User u) {
            if (u != null && u.role.equals("Sales")) {
                User s = user(u.bis, u.supervisor);
                if (s != null) {
                    return s;
                }
            }
            return u;
        }

        String spvName(String bis, String userName) {
            User u = user(bis, userName);
            return u == null ? "-" : spvOf(u).salesName;
        }

        /** The user and everybody they oversee: their reports (by supervisor), BM: the branch, GM/HO: their branches. */
        Set<User> team(User u) {
            Set<User> out = new LinkedHashSet<>();
            out.add(u);
            boolean allBranches = u.branchAut.stream().anyMatch(c -> c.equalsIgnoreCase("All"));
            for (User x : users) {
                if (!x.bis.equals(u.bis) || x == u) {
                    continue;
                }
                boolean inScope = switch (u.role) {
                    case "BM" -> x.branch.equals(u.branch);
                    case "GM", "HO" -> allBranches || x.branch.equals(u.branch) || u.branchAut.contains(x.branch);
                    default -> false;
                };
                if ((inScope && x.rank() < u.rank()) || reportsTo(x, u)) {
                    out.add(x);
                }
            }
            return out;
        }

        boolean reportsTo(User x, User boss) {
            User cur = x;
            for (int i = 0; i < 10 && cur != null && !cur.supervisor.isEmpty(); i++) {
                if (cur.supervisor.equalsIgnoreCase(boss.name)) {
                    return true;
                }
                cur = user(x.bis, cur.supervisor);
            }
            return false;
        }

        /** The users named in a "|" list (names or sales codes); expand = with everybody they oversee. */
        Set<User> people(String bis, String list, boolean expand) {
            Set<User> out = new LinkedHashSet<>();
            for (String token : tokens(list)) {
                User u = userByToken(bis, token);
                if (u != null) {
                    out.addAll(expand ? team(u) : Set.of(u));
                }
            }
            return out;
        }

        /** Sales people under an SPV ("Jumlah Sales" of the recap and KPI reports). */
        int salesCount(User spv) {
            return (int) users.stream().filter(u -> u.bis.equals(spv.bis) && u.role.equals("Sales") && spvOf(u) == spv).count();
        }

        List<CodeName> codes(String kind, String bis) {
            return codes.stream().filter(c -> c.kind.equals(kind) && scoped(c.bis, bis)).toList();
        }

        CodeName code(String kind, String bis, String code) {
            return codes(kind, bis).stream().filter(c -> c.code.equals(code)).findFirst().orElse(null);
        }

        /** The name of a code, or "-" when there is none. */
        String codeName(String kind, String bis, String code) {
            CodeName c = code(kind, bis, code);
            return c == null ? "-" : c.name;
        }

        Model model(String bis, String brand, String type, String code) {
            return models.stream().filter(m -> scoped(m.bis, bis) && m.brand.equals(brand) && m.type.equals(type)
                    && m.code.equals(code)).findFirst().orElse(null);
        }

        String modelName(History h) {
            Model m = model(h.bis, h.brand, h.type, h.model);
            return m == null ? first(h.model, "-") : m.name;
        }

        Activity activity(String bis, String code) {
            return activities.stream().filter(a -> scoped(a.bis, bis) && a.code.equals(code)).findFirst().orElse(null);
        }

        String activityName(String bis, String code) {
            Activity a = activity(bis, code);
            return a == null ? "-" : a.name;
        }

        int category(History h) {
            Activity a = activity(h.bis, h.activity);
            return a == null ? 0 : a.category;
        }

        SubActivity subActivity(String bis, String activity, String code) {
            return subActivities.stream().filter(s -> scoped(s.bis, bis) && s.activity.equals(activity) && s.code.equals(code))
                    .findFirst().orElse(null);
        }

        String subActivityName(String bis, String activity, String code) {
            SubActivity s = subActivity(bis, activity, code);
            return s == null ? "-" : s.name;
        }

        City city(String province, String code) {
            return cities.stream().filter(c -> c.code.equals(code) && (province.isEmpty() || c.province.equals(province)))
                    .findFirst().orElse(null);
        }

        String cityName(String province, String code) {
            City c = city(province, code);
            return c == null ? "-" : c.name;
        }

        String districtName(String province, String city, String code) {
            return districts.stream().filter(d -> d.city.equals(city) && d.code.equals(code)).map(d -> d.name)
                    .findFirst().orElse("-");
        }

        /** "1" = cash, "0" = credit, "-" = unknown payment text. */
        String paymentFlag(String text) {
            return paymentFlags.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(text)).map(Map.Entry::getValue)
                    .findFirst().orElse("-");
        }

        Customer customer(String bis, String idNo) {
            return customers.stream().filter(c -> c.bis.equals(bis) && c.idNo.equals(idNo)).findFirst().orElse(null);
        }

        boolean phoneTaken(String bis, String phone) {
            String key = phoneKey(phone);
            return !key.isEmpty() && customers.stream()
                    .anyMatch(c -> c.bis.equals(bis) && (phoneKey(c.phone).equals(key) || phoneKey(c.phone2).equals(key)));
        }

        static String phoneKey(String phone) {
            return phone == null ? "" : phone.replaceAll("[^0-9+]", "");
        }

        History history(String bis, String id) {
            return histories.stream().filter(h -> h.bis.equals(bis) && h.id.equals(id)).findFirst().orElse(null);
        }

        History latestHistory(Customer c) {
            return histories.stream().filter(h -> h.bis.equals(c.bis) && h.idNo.equals(c.idNo))
                    .max(Comparator.comparing((History h) -> h.statusDate).thenComparing(h -> h.id)).orElse(null);
        }

        void setStatus(History h, String status, LocalDate date) {
            h.status = status;
            h.statusDate = date;
            StatusLog l = new StatusLog();
            l.history = h;
            l.status = status;
            l.date = date;
            logs.add(l);
        }

        Spk spk(String bis, String no) {
            return spks.stream().filter(s -> s.bis.equals(bis) && s.no.equals(no)).findFirst().orElse(null);
        }

        Spk spkOf(History h) {
            return h == null ? null : spks.stream().filter(s -> s.history == h).findFirst().orElse(null);
        }

        boolean reachedSpk(History h) {
            return spkOf(h) != null || h.status.equals(SPK) || h.status.equals(DO);
        }

        boolean delivered(History h) {
            Spk s = spkOf(h);
            return h.status.equals(DO) || (s != null && s.doDate != null);
        }

        Rule rule(String bis, String grade) {
            return rules.stream().filter(r -> r.bis.equals(bis) && r.grade.equalsIgnoreCase(grade)).findFirst()
                    .orElseGet(Rule::new);
        }

        int stock(String bis, Set<String> branchCodes, String type) {
            return stocks.stream().filter(s -> s.bis.equals(bis) && branchCodes.contains(s.branch)
                    && (type == null || s.type.equals(type))).mapToInt(s -> s.qty).sum();
        }

        /** PP, SPK and DO targets of the branches for a user ("" = branch level) and type ("" = all types). */
        int[] target(String bis, Set<String> branchCodes, String user, String type, YearMonth period) {
            int[] sum = new int[3];
            for (Target t : targets) {
                if (t.bis.equals(bis) && branchCodes.contains(t.branch) && t.user.equalsIgnoreCase(user)
                        && t.type.equals(type) && t.period.equals(period)) {
                    sum[0] += t.pp;
                    sum[1] += t.spk;
                    sum[2] += t.dlv;
                }
            }
            return sum;
        }

        /** A salesperson's DO target (units) over the months of a date range. */
        int userTarget(User u, LocalDate from, LocalDate to) {
            YearMonth first = YearMonth.from(first(from, to, LocalDate.now())), last = YearMonth.from(first(to, from, LocalDate.now()));
            return targets.stream().filter(t -> t.bis.equals(u.bis) && t.user.equalsIgnoreCase(u.name)
                    && !t.period.isBefore(first) && !t.period.isAfter(last)).mapToInt(t -> t.dlv).sum();
        }

        List<Spk> delivered(User u, LocalDate from, LocalDate to) {
            return spks.stream().filter(s -> s.bis.equals(u.bis) && s.history.owner.equals(u.name) && within(s.doDate, from, to))
                    .sorted(Comparator.comparing((Spk s) -> s.doDate).thenComparing(s -> s.no)).toList();
        }

        /** Incentive of a salesperson for units delivered in the range (the sales report's Total). */
        double incentive(User u, LocalDate from, LocalDate to) {
            List<Spk> sold = delivered(u, from, to);
            if (sold.isEmpty()) {
                return 0;
            }
            Rule r = rule(u.bis, u.grade);
            double sum = sold.stream().mapToDouble(s -> s.history.qty * (s.history.fleet.isEmpty() ? r.retail : r.fleet)).sum();
            int units = sold.stream().mapToInt(s -> s.history.qty).sum();
            double deduction = units < userTarget(u, from, to) ? r.deductionPct : 0;
            return r.base + sum + r.incentivePct * sum / 100 - deduction * sum / 100;
        }

        long deliveries(String bis, Predicate<History> which, LocalDate from, LocalDate to) {
            return spks.stream().filter(s -> s.bis.equals(bis) && which.test(s.history) && within(s.doDate, from, to)).count();
        }

        /** PP (units created), HP (units that entered Hot Prospect), SPK (SPKs made), DO (deliveries) in a period. */
        int[] crmCounts(String bis, LocalDate from, LocalDate to, Predicate<History> which) {
            int[] n = new int[4];
            for (History h : histories) {
                if (h.bis.equals(bis) && which.test(h) && within(h.created, from, to)) {
                    n[0]++;
                }
            }
            for (StatusLog l : logs) {
                if (l.status.equals(HOT) && l.history.bis.equals(bis) && which.test(l.history) && within(l.date, from, to)) {
                    n[1]++;
                }
            }
            for (Spk s : spks) {
                if (s.bis.equals(bis) && which.test(s.history)) {
                    n[2] += within(s.date, from, to) ? 1 : 0;
                    n[3] += within(s.doDate, from, to) ? 1 : 0;
                }
            }
            return n;
        }

        // ------------------------------------------------------------------------ seed file

        static Store load(Path file) throws IOException {
            Store db = new Store();
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            LocalDate today = LocalDate.now();
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i).strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    db.seed(line, today);
                } catch (RuntimeException e) {
                    throw new IOException(file + ":" + (i + 1) + ": " + e.getMessage(), e);
                }
            }
            db.nextCustomer = 1 + db.customers.stream().mapToInt(c -> serial(c.idNo.substring(1))).max().orElse(0);
            db.nextHistory = 1 + db.histories.stream().mapToInt(h -> serial(h.id)).max().orElse(0);
            db.nextSpk = 1 + db.spks.stream().mapToInt(s -> serial(s.no)).max().orElse(0);
            db.nextEvent = 1 + db.events.stream().mapToInt(e -> serial(e.no)).max().orElse(0);
            return db;
        }

        static int serial(String id) {
            String digits = id.replaceAll("^.*?(\\d*)$", "$1");
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }

        private void seed(String line, LocalDate today) {
            if (line.startsWith("version=")) {
                version = line.substring("version=".length()).trim();
                return;
            }
            String[] f = Arrays.stream(line.split("\\|", -1)).map(String::trim).toArray(String[]::new);
            switch (f[0]) {
                case "business" -> {
                    fields(f, 3);
                    Business b = new Business();
                    b.code = f[1];
                    b.name = f[2];
                    businesses.add(b);
                }
                case "branch" -> {
                    fields(f, 14);
                    Branch b = new Branch();
                    b.bis = known(f[1]);
                    b.code = f[2];
                    b.name = f[3];
                    b.address = f[4];
                    b.phone = f[5];
                    b.fax = f[6];
                    b.city = f[7];
                    b.province = f[8];
                    b.cityCode = f[9];
                    b.district = f[10];
                    b.bank = f[11];
                    b.company1 = f[12];
                    b.company2 = f[13];
                    branches.add(b);
                }
                case "user" -> {
                    fields(f, 14);
                    User u = new User();
                    u.bis = known(f[1]);
                    u.name = f[2];
                    u.password = f[3];
                    u.branch = need(branch(u.bis, f[4]), "branch " + f[4]).code;
                    u.salesCode = f[5];
                    u.salesName = f[6];
                    u.role = f[7];
                    u.supervisor = f[8];
                    u.branchAut = new ArrayList<>(tokens(f[9]));
                    u.mobileAut = String.join("|", tokens(f[10]));
                    u.position = f[11];
                    u.grade = f[12];
                    u.suspended = Boolean.parseBoolean(f[13]);
                    users.add(u);
                }
                case "brand", "type", "colour", "fleet", "factor", "lob", "top", "findby" -> {
                    fields(f, 4);
                    CodeName c = new CodeName();
                    c.kind = f[0];
                    c.bis = knownOrAll(f[1]);
                    c.code = f[2];
                    c.name = f[3];
                    codes.add(c);
                }
                case "model" -> {
                    fields(f, 6);
                    Model m = new Model();
                    m.bis = knownOrAll(f[1]);
                    m.brand = f[2];
                    m.type = f[3];
                    m.code = f[4];
                    m.name = f[5];
                    models.add(m);
                }
                case "activity" -> {
                    fields(f, 5);
                    Activity a = new Activity();
                    a.bis = knownOrAll(f[1]);
                    a.code = f[2];
                    a.name = f[3];
                    a.category = Integer.parseInt(f[4]);
                    activities.add(a);
                }
                case "subactivity" -> {
                    fields(f, 5);
                    SubActivity s = new SubActivity();
                    s.bis = knownOrAll(f[1]);
                    s.activity = f[2];
                    s.code = f[3];
                    s.name = f[4];
                    subActivities.add(s);
                }
                case "city" -> {
                    fields(f, 4);
                    City c = new City();
                    c.province = f[1];
                    c.code = f[2];
                    c.name = f[3];
                    cities.add(c);
                }
                case "district" -> {
                    fields(f, 5);
                    District d = new District();
                    d.province = f[1];
                    d.city = f[2];
                    d.code = f[3];
                    d.name = f[4];
                    districts.add(d);
                }
                case "payment" -> {
                    fields(f, 3);
                    paymentFlags.put(f[1], f[2]);
                }
                case "target" -> {
                    fields(f, 9);
                    Target t = new Target();
                    t.bis = known(f[1]);
                    t.branch = f[2];
                    t.user = f[3];
                    t.type = f[4];
                    t.period = period(f[5], today);
                    t.pp = Integer.parseInt(f[6]);
                    t.spk = Integer.parseInt(f[7]);
                    t.dlv = Integer.parseInt(f[8]);
                    targets.add(t);
                }
                case "stock" -> {
                    fields(f, 5);
                    Stock s = new Stock();
                    s.bis = known(f[1]);
                    s.branch = f[2];
                    s.type = f[3];
                    s.qty = Integer.parseInt(f[4]);
                    stocks.add(s);
                }
                case "incentive" -> {
                    fields(f, 9);
                    Rule r = new Rule();
                    r.bis = known(f[1]);
                    r.grade = f[2];
                    r.retail = Double.parseDouble(f[3]);
                    r.fleet = Double.parseDouble(f[4]);
                    r.incentivePct = Double.parseDouble(f[5]);
                    r.deductionPct = Double.parseDouble(f[6]);
                    r.spvPct = Integer.parseInt(f[7]);
                    r.base = Double.parseDouble(f[8]);
                    rules.add(r);
                }
                case "event" -> {
                    fields(f, 12);
                    Event e = new Event();
                    e.bis = known(f[1]);
                    e.no = f[2];
                    e.name = f[3];
                    e.activity = need(activity(e.bis, f[4]), "activity " + f[4]).code;
                    e.subActivity = orNone(f[5]);
                    e.province = f[6];
                    e.city = f[7];
                    e.district = f[8];
                    e.start = day(f[9], today);
                    e.end = day(f[10], today);
                    e.owner = need(user(e.bis, f[11]), "user " + f[11]).name;
                    events.add(e);
                }
                case "customer" -> {
                    fields(f, 17);
                    Customer c = new Customer();
                    c.bis = known(f[1]);
                    c.idNo = f[2];
                    c.code = f[2];
                    c.isCompany = f[2].startsWith("2") ? "2" : "1";
                    c.name = f[3];
                    c.phone = f[4];
                    c.phone2 = f[5];
                    c.address = f[6];
                    c.province = f[7];
                    c.city = f[8];
                    c.district = f[9];
                    c.birthDate = f[10].isEmpty() ? "" : fmt(day(f[10], today));
                    c.religion = f[11];
                    c.pic = f[12];
                    c.lob = f[13];
                    c.pyType = f[14];
                    c.top2 = f[15];
                    c.owner = need(user(c.bis, f[16]), "user " + f[16]).name;
                    customers.add(c);
                }
                case "unit" -> {
                    fields(f, 13);
                    History h = new History();
                    h.bis = known(f[1]);
                    h.id = f[2];
                    Customer c = need(customer(h.bis, f[3]), "customer " + f[3]);
                    User owner = user(h.bis, c.owner);
                    h.idNo = c.idNo;
                    h.brand = f[4];
                    h.type = f[5];
                    h.model = need(model(h.bis, f[4], f[5], f[6]), "model " + f[6]).code;
                    h.colour = f[7];
                    h.qty = Integer.parseInt(f[8]);
                    h.activity = f[9];
                    h.actNumber = orNone(f[10]);
                    h.fleet = orNone(f[11]);
                    h.created = day(f[12], today);
                    h.owner = owner.name;
                    h.branch = owner.branch;
                    histories.add(h);
                    setStatus(h, PROSPECT, h.created);
                }
                case "status" -> {
                    fields(f, 5);
                    History h = need(history(known(f[1]), f[2]), "unit " + f[2]);
                    String status = f[3];
                    if (!List.of(FOLLOW_UP, HOT, TRUE_PROSPECT, CANCEL).contains(status)) {
                        throw new IllegalArgumentException("status lines set Follow Up, Hot Prospect, True Prospect or Cancel");
                    }
                    setStatus(h, status, day(f[4], today));
                }
                case "spk" -> {
                    fields(f, 22);
                    Spk s = new Spk();
                    s.bis = known(f[1]);
                    s.no = f[2];
                    s.history = need(history(s.bis, f[3]), "unit " + f[3]);
                    User owner = user(s.bis, s.history.owner);
                    Customer c = customer(s.bis, s.history.idNo);
                    s.branch = s.history.branch;
                    s.date = day(f[4], today);
                    s.approval = f[5];
                    s.manual = f[6];
                    s.stnk = f[7];
                    s.npwp = f[8];
                    s.pyType = f[9];
                    s.top2 = f[10];
                    s.dp = f[11];
                    s.price = f[12];
                    s.leasing = f[13];
                    s.doDate = optionalDay(f[14], today);
                    s.funNo = f[15];
                    s.ar = f[16].isEmpty() ? 0 : Double.parseDouble(f[16]);
                    s.stnkExpiry = optionalDay(f[17], today);
                    s.bpkbDate = optionalDay(f[18], today);
                    s.bpkbDone = optionalDay(f[19], today);
                    s.lastService = optionalDay(f[20], today);
                    s.nextService = optionalDay(f[21], today);
                    s.customerCode = c.code;
                    s.dpDate = s.date;
                    s.shipAddress = c.address;
                    s.shipPhone = c.phone;
                    s.barcode = s.no + ".png";
                    User spv = spvOf(owner);
                    if (!s.approval.equals(WAIT1)) {
                        s.approvedBy1 = spv.name;
                    }
                    if (s.approval.equals(APPROVED)) {
                        s.approvedBy2 = users(s.bis).stream().filter(u -> u.role.equals("BM") && u.branch.equals(s.branch))
                                .map(u -> u.name).findFirst().orElse(spv.supervisor);
                    }
                    spks.add(s);
                    setStatus(s.history, SPK, s.date);
                    if (s.doDate != null) {
                        setStatus(s.history, DO, s.doDate);
                    }
                }
                default -> throw new IllegalArgumentException("unknown record kind '" + f[0] + "'");
            }
        }

        private static void fields(String[] f, int n) {
            if (f.length != n) {
                throw new IllegalArgumentException(f[0] + " needs " + n + " fields, found " + f.length);
            }
        }

        private static <T> T need(T value, String what) {
            if (value == null) {
                throw new IllegalArgumentException("unknown " + what);
            }
            return value;
        }

        private String known(String bis) {
            return need(business(bis), "business " + bis).code;
        }

        private String knownOrAll(String bis) {
            return bis.equals("*") ? bis : known(bis);
        }

        /** A seed date: M/d/yyyy, or T / T-3 / T+10 relative to the start day. */
        static LocalDate day(String s, LocalDate today) {
            if (s.startsWith("T")) {
                return today.plusDays(s.length() == 1 ? 0 : Integer.parseInt(s.substring(1).replace("+", "")));
            }
            return need(date(s), "date '" + s + "' (use M/d/yyyy or T-n)");
        }

        static LocalDate optionalDay(String s, LocalDate today) {
            return s.isEmpty() || s.equals("-") ? null : day(s, today);
        }

        /** A seed period: yyyyMM, or M / M-1 relative to the start month. */
        static YearMonth period(String s, LocalDate today) {
            if (s.startsWith("M")) {
                return YearMonth.from(today).plusMonths(s.length() == 1 ? 0 : Integer.parseInt(s.substring(1).replace("+", "")));
            }
            return need(month(s), "period '" + s + "' (use yyyyMM or M-n)");
        }
    }
}
