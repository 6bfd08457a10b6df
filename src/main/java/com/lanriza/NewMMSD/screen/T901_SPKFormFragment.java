/*
 * Shows an SPK indent form, fills it from a SOAP lookup, and lets the user export it as a one-page
 * PDF to share with another app. onCreateView inflates the layout, binds the views into fields,
 * reads the BusCode and SPKNo arguments and starts the lookup. The observer later writes the
 * result into those fields and loads the brand and barcode images with Picasso. Pressing the PDF
 * button draws the form container into the shared bitmap field; createPdf scales it onto a page
 * and saves it in the app's files directory, and openPdf rebuilds the same path to send it. Both
 * file steps read the manual SPK number text, so the lookup must have filled it first.
 */
package com.lanriza.NewMMSD.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alexgilleran.icesoap.exception.SOAPException;
import com.alexgilleran.icesoap.observer.SOAPObserver;
import com.alexgilleran.icesoap.request.Request;
import com.lanriza.NewMMSD.Module.DBHendle;
import com.lanriza.NewMMSD.Module.GeneralModul;
import com.lanriza.NewMMSD.R;
import com.lanriza.NewMMSD.domain.Data55Pref;
import com.lanriza.NewMMSD.domain.DefaultFault;
import com.lanriza.NewMMSD.guice.AppPreferences;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class T901_SPKFormFragment extends Fragment {

    //declare
    public String busCode = "";
    public String spkNo = "";
    public AppPreferences preferences;
    public View rootView;
    public LinearLayout rlSPKForm, disclaimerLayout;
    public DrawerLayout mDrawerLayout;
    public Button pdfButton;
    /**
     * Holds the snapshot of the form taken on button press, which createPdf then replaces with the
     * page-sized scaled copy.
     */
    public Bitmap bitmap;

    public TextView branchName, branchAddress, city, phone, fax,
            branchNameFooter, branchAddressFooter, phoneFooter, faxFooter, salesName
            , spkNumber, spkDate, spkManualNumber, spkManualNumberFooter
            , customerName, shipAddress, shipPhone, invoiceName, npwp, address
            , brandName, modelName, colourName, price, totalPrice, netTotalPrice, productName
            , customerNameFooter , amountInWords, dpInfoFooter, dpDateFooter, termsLeft, noticeFooter;
    public TextView  smName, spvName, ordererName, salesLabel;

    public ImageView brandImage, brandImageFooter, barcodeImage;
    public CheckBox cashCheckBox, leasingCheckBox;

    public RadioGroup rgCredit;
    public RadioButton rbCredit, rbNonCredit;


    /**
     * Receives the lookup result and copies numbered fields of Data55Pref into the views. The
     * header and footer copies of branch, phone, fax, manual number and customer name get the same
     * value, so both parts of the printed form agree.
     */
    public SOAPObserver<Data55Pref, DefaultFault> soapDataSPKIndentObserver = new SOAPObserver<Data55Pref, DefaultFault>() {
        @Override
        public void onCompletion(Request<Data55Pref, DefaultFault> request) {

            // Any exception in this block, such as a null field whose toString fails, stops the
            // fill at that point and shows a "Data not found!" toast. Views set before the failing
            // line keep their new text.
            try {
                branchName.setText(request.getResult().getPref2().toString());
                branchNameFooter.setText(request.getResult().getPref2().toString());
                branchAddress.setText(request.getResult().getPref3().toString());
                branchAddressFooter.setText(request.getResult().getPref3().toString());
                phone.setText(request.getResult().getPref4().toString());
                fax.setText(request.getResult().getPref5().toString());
                phoneFooter.setText(request.getResult().getPref4().toString());
                faxFooter.setText(request.getResult().getPref5().toString());
                city.setText(request.getResult().getPref7().toString() + " - Indonesia");

                spkNumber.setText(request.getResult().getPref8().toString());
                spkDate.setText(request.getResult().getPref9().toString());
                spkManualNumber.setText(request.getResult().getPref10().toString());
                spkManualNumberFooter.setText(request.getResult().getPref10().toString());

                customerName.setText(request.getResult().getPref12().toString());
                customerNameFooter.setText(request.getResult().getPref12().toString());
                shipAddress.setText(request.getResult().getPref13().toString());
                shipPhone.setText(request.getResult().getPref14().toString());

                salesName.setText(request.getResult().getPref19().toString());

                invoiceName.setText(request.getResult().getPref22().toString());
                npwp.setText(request.getResult().getPref23().toString());
                address.setText(request.getResult().getPref24().toString());

                brandName.setText(request.getResult().getPref26().toString());
                modelName.setText(request.getResult().getPref28().toString());
                colourName.setText(request.getResult().getPref30().toString());
                // The three amounts go through GeneralModul.GetDecimalFormattedString and get an
                // "Rp. " prefix, while productName gets a " -  " prefix instead.
                price.setText("Rp. " + GeneralModul.GetDecimalFormattedString(request.getResult().getPref31().toString()));
                totalPrice.setText("Rp. " + GeneralModul.GetDecimalFormattedString(request.getResult().getPref32().toString()));
                netTotalPrice.setText("Rp. " + GeneralModul.GetDecimalFormattedString(request.getResult().getPref37().toString()));
                productName.setText(" -  " + request.getResult().getPref39().toString());

                // Only the exact string "1" in field 40 ticks the cash box; any other value clears
                // it.
                if(request.getResult().getPref40().toString().equals("1")){
                    cashCheckBox.setChecked(true);
                }
                else{
                    cashCheckBox.setChecked(false);
                }

                // A "-" in field 42 means there is no leasing company, so the box is cleared and
                // its label reset to the default text. Otherwise the box is ticked and labelled
                // with the field's value.
                if(request.getResult().getPref42().toString().equals("-")){
                    leasingCheckBox.setChecked(false);
                    leasingCheckBox.setText("Kredit Via :");
                }
                else{
                    leasingCheckBox.setChecked(true);
                    leasingCheckBox.setText(request.getResult().getPref42().toString());
                }

                dpInfoFooter.setText("Rp. " + GeneralModul.GetDecimalFormattedString(request.getResult().getPref43().toString()));
                amountInWords.setText(request.getResult().getPref47().toString());
                dpDateFooter.setText(request.getResult().getPref49().toString());
                // The placeholders are replaced one after another in the text the view holds now,
                // so a later completion finds no placeholders left and keeps the first values.
                // Field 52 fills #PT1# in both the left terms and the notice footer.
                termsLeft.setText((termsLeft.getText().toString()).replace("#BANK#", request.getResult().getPref51().toString()));
                termsLeft.setText((termsLeft.getText().toString()).replace("#PT1#", request.getResult().getPref52().toString()));
                termsLeft.setText((termsLeft.getText().toString()).replace("#PT2#", request.getResult().getPref53().toString()));
                noticeFooter.setText((noticeFooter.getText().toString()).replace("#PT1#", request.getResult().getPref52().toString()));


                // The signature lines show names in parentheses. The orderer reuses the customer
                // name (field 12), and the sales label reuses field 19, the same value as
                // salesName.
                smName.setText("("+request.getResult().getPref55().toString()+")");
                spvName.setText("("+request.getResult().getPref54().toString()+")");
                ordererName.setText("("+request.getResult().getPref12().toString()+")");
                salesLabel.setText("("+request.getResult().getPref19().toString()+")");


                // The image base URL is the url_Image string with #IP# replaced by the APP_SERVER
                // preference. The brand path then adds "Brand/" and the APP_BISNIS value, so a
                // business value of X gives ".../Brand/X.png".
                String imgHeaderBrand = getResources().getString(R.string.url_Image).toString().replace("#IP#", preferences.getPrefDataString("APP_SERVER").toString()) + "Brand/" + preferences.getPrefDataString("APP_BISNIS").toString() + ".png";

                // fit() makes Picasso wait until the target view has a measured size, and
                // centerInside scales the image to fit within it without cropping.
                Picasso.get()
                            .load(imgHeaderBrand)
                            .fit()
                        .centerInside()
                            .into(brandImage);

                Picasso.get()
                        .load(imgHeaderBrand)
                        .fit()
                        .centerInside()
                        .into(brandImageFooter);

                // The barcode uses the same base URL with "Barcode/" and field 50 as the file
                // name; no extension is appended here.
                Picasso.get()
                        .load(getResources().getString(R.string.url_Image).toString().replace("#IP#", preferences.getPrefDataString("APP_SERVER").toString()) + "Barcode/" + request.getResult().getPref50().toString())
                        .fit()
                        .centerInside()
                        .into(barcodeImage);


            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Data not found!", Toast.LENGTH_SHORT).show();
            }
        };

        // Called when the SOAP request itself fails, not when its data is bad, so the form keeps
        // the text from its layout.
        @Override
        public void onException(Request<Data55Pref, DefaultFault> request, SOAPException se) {
            Toast.makeText(getActivity(),
                    "Failed to getting data", Toast.LENGTH_SHORT)
                    .show();
        }
    };








    //create pdf
    private Bitmap LoadBitmap(View v, int width, int height) {
        // Draws the view as it is now into a new ARGB bitmap of the given size. Width and height
        // must both be above zero, so the view has to be laid out before this runs.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Renders the shared bitmap onto a single 2480 by 3508 page, the A4 size at 300 dpi, and saves
     * it; only on success does it call openPdf. The button must have set the bitmap before this
     * runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void createPdf() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        PdfDocument document = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document = new PdfDocument();
        }

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(2480,
                3508, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The scaled bitmap covers the whole page, so this white fill shows only where the
        // bitmap is transparent.
        canvas.drawPaint(paint);

        // The capture is stretched to exactly the page size, ignoring its own aspect ratio. A 1080
        // by 2000 capture is scaled by about 2.30 across and 1.75 down.
        bitmap = Bitmap.createScaledBitmap(bitmap, 2480, 3508,//2480 × 3508
                true);

        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

//        memory aplikasi
        File filePath = new File(getActivity().getFilesDir().getAbsolutePath() + "/", spkManualNumber.getText().toString().replace("/", "_") + ".pdf");
        // The file name is the manual SPK number with each "/" turned into "_", since a slash
        // would be read as a directory. "12/ABC" becomes "12_ABC.pdf" in the app's private files
        // directory, and a later export with the same number overwrites it.
        try {
        // try-with-resources closes the stream before the outer catch runs. On an IOException the
        // method shows the error and returns without opening the file.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            document.writeTo(out);
        }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something wrong: " + e.toString(),
                    Toast.LENGTH_LONG).show();
            return;
        }
        document.close();
        Toast.makeText(getActivity(), "successfully pdf created",
                Toast.LENGTH_SHORT).show();
        // openPdf rebuilds the path from the same text view, so the manual number must not change
        // between the two calls.
        openPdf();
    }

    /**
     * Reads the lookup keys from the fragment arguments. A missing key makes getString return
     * null, which replaces the empty default.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            busCode = bundle.getString("BusCode");
            spkNo = bundle.getString("SPKNo");
        }
    }


    /**
     * Shares the saved PDF only if the file exists. FileProvider turns the private path into a
     * content URI, and the authority built here, the package name plus ".provider", must match a
     * provider declared by the app or getUriForFile throws.
     */
    private void openPdf() {
        //copen from memory aplikasi
        File filePath = new File(getActivity().getFilesDir().getAbsolutePath() + "/", spkManualNumber.getText().toString().replace("/", "_") + ".pdf");

        if (filePath.exists()) {
            Uri contentUri = FileProvider.getUriForFile(
                    getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    filePath);

            Intent share = new Intent(Intent.ACTION_SEND);

            // temp permission for receiving app to read and write this file
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            // setPackage limits the send intent to one app. If that app is not installed,
            // startActivity throws and the message is shown as a toast.
            share.setPackage("com.whatsapp");
            try {
                startActivity(share);
            } catch (Exception ex) {
                Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Must run after setfindViewByIdObj, since the observer writes into the bound views. getBundle
     * runs first so the request uses the argument values, and the result arrives later through the
     * observer. Any exception here is swallowed without notice.
     */
    private void setItemObj() {
        try {
            getBundle();

            preferences.getDataSPKIndent(busCode, spkNo, soapDataSPKIndentObserver);

            // The disclaimer block is shown only when the APP_BISNIS preference contains a
            // particular business name. If the preference is null, the call throws and the catch
            // swallows it, so the layout's default visibility stays.
            if (preferences.getPrefDataString("APP_BISNIS").toString().contains("Mitsubishi")) {
                disclaimerLayout.setVisibility(View.VISIBLE);
            } else {
                disclaimerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds the layout's views into the fields, which needs rootView to be inflated already. The
     * drawer comes from the hosting activity, not from the fragment layout.
     */
    private void setfindViewByIdObj() {

        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        disclaimerLayout = (LinearLayout) getActivity().findViewById(R.id.lLDisclaimer);

        branchName = rootView.findViewById(R.id.txtNamaCabang);
        branchAddress = rootView.findViewById(R.id.txtAlamat);
        city = rootView.findViewById(R.id.txtCity);
        city = rootView.findViewById(R.id.txtCity);
        phone = rootView.findViewById(R.id.txtTelp);
        fax = rootView.findViewById(R.id.txtFax);


        branchNameFooter = rootView.findViewById(R.id.txtNamaCabangFooter);
        branchAddressFooter = rootView.findViewById(R.id.txtAlamatFooter);
        phoneFooter = rootView.findViewById(R.id.txtTelpFooter);
        faxFooter = rootView.findViewById(R.id.txtFaxFooter);


        spkNumber = rootView.findViewById(R.id.txtSPKNumber);
        spkDate = rootView.findViewById(R.id.txtSPKDate);
        salesName = rootView.findViewById(R.id.txtSalesName);
        spkManualNumber = rootView.findViewById(R.id.txtSPKManualNumber);

        customerName = rootView.findViewById(R.id.txtCustName);
        shipAddress = rootView.findViewById(R.id.txtShipAdr);
        shipPhone = rootView.findViewById(R.id.txtShipPhn);

        invoiceName = rootView.findViewById(R.id.txtFakturAn);
        npwp = rootView.findViewById(R.id.txtNPWPCust);
        address = rootView.findViewById(R.id.txtAddress);

        brandName = rootView.findViewById(R.id.txtBrandName);
        modelName = rootView.findViewById(R.id.txtModelName);
        colourName = rootView.findViewById(R.id.txtColourName);
        price = rootView.findViewById(R.id.txtPrice);
        totalPrice = rootView.findViewById(R.id.txtTotalPrice);
        netTotalPrice = rootView.findViewById(R.id.txtNetTotalPrice);
        productName = rootView.findViewById(R.id.txtProdName);

        cashCheckBox = rootView.findViewById(R.id.chkIsCash);
        leasingCheckBox = rootView.findViewById(R.id.chkLeasing);

        customerNameFooter = rootView.findViewById(R.id.txtCustNameFooter);
        spkManualNumberFooter = rootView.findViewById(R.id.txtSPKManualNumberFooter);
        amountInWords = rootView.findViewById(R.id.txtTerbilangFooter);
        dpInfoFooter = rootView.findViewById(R.id.txtDPInfoFooter);
        dpDateFooter = rootView.findViewById(R.id.txtTglDPIndentFooter);
        termsLeft = rootView.findViewById(R.id.txtKetentuanKiri);
        TextView termsRight = rootView.findViewById(R.id.txtKetentuanKanan);
        noticeFooter = rootView.findViewById(R.id.txtPerhatianFooter);

        smName = rootView.findViewById(R.id.txtSMName);
        spvName = rootView.findViewById(R.id.txtSPVName);
        ordererName = rootView.findViewById(R.id.txtPemesanName);
        salesLabel = rootView.findViewById(R.id.txtSALESName);

        brandImage = rootView.findViewById(R.id.imgBrand);
        brandImageFooter = rootView.findViewById(R.id.imgBrandFooter);
        barcodeImage = rootView.findViewById(R.id.imgBarcode);
        disclaimerLayout = rootView.findViewById(R.id.lLDisclaimer);

    }

    /**
     * Runs after onCreateView has set mDrawerLayout, which the drawer unlock relies on. It shows
     * the action bar, unlocks the navigation drawer and hides the soft keyboard.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getActionBar().show();
        //open navigation
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        //hide keyboard
        AppPreferences.hideKeyboard(getActivity());
    }

    /**
     * Setup order matters here. Preferences must exist before setItemObj starts the lookup, and
     * the views must be bound before the observer can write to them; the PDF button is wired last.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.spk_pdf, container,
                false);

        preferences = new AppPreferences(rootView.getContext());
        DBHendle.openDB(rootView.getContext());

        setfindViewByIdObj();
        setItemObj();

        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        rlSPKForm = (LinearLayout) rootView.findViewById(R.id.rlSPKForm);
        pdfButton = (Button) rootView.findViewById(R.id.btnPDF);
        pdfButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Captures the container at its current on-screen size, so the form must be fully
                // laid out and its images loaded for them to appear in the PDF.
                bitmap = LoadBitmap(rlSPKForm, rlSPKForm.getWidth(), rlSPKForm.getHeight());
                createPdf();
            }
        });

        return rootView;

    }

    //onResume
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds nothing to the base lifecycle step; the lookup runs once from onCreateView, not on each
     * start or resume.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

}
