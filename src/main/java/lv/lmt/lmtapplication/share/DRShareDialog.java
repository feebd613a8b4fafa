package lv.lmt.lmtapplication.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import lv.lmt.lmtapplication.R;

public class DRShareDialog extends Dialog {

    private Context ctx;
    private DRShareDialog dialog;
    private EditText editShare;
    private String link;
    private static RequestQueue requestQueue;

    public DRShareDialog(Context context) {
        super(context, R.style.ThemeDialogFullscreen);
        setContentView(R.layout.dialog_dr_share);
        dialog = this;
        ctx = context;
        findViewById(R.id.btnClose).setOnClickListener(clickListener);
        findViewById(R.id.btnShare).setOnClickListener(clickListener);
        editShare = (EditText) findViewById(R.id.editShare);
    }

    public void update(String text, final String link) {
        this.link = link;

        editShare.setText(text);
        ((TextView) findViewById(R.id.txLink)).setText(link);

        ImageView ivPhoto = (ImageView) findViewById(R.id.img);
        File directory = ctx.getExternalFilesDir(null);
        if (directory != null) {
            File photo = new File(directory, "img_share.jpg");
            if (photo.exists()) {
                Bitmap mImg = BitmapFactory.decodeFile(photo.getAbsolutePath());

                if (mImg != null) {
                    ivPhoto.setImageBitmap(mImg);
                    ivPhoto.setVisibility(View.VISIBLE);
                } else {
                    ivPhoto.setVisibility(View.GONE);
                }
            } else {
                ivPhoto.setVisibility(View.GONE);
            }
        } else {
            ivPhoto.setVisibility(View.GONE);
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btnClose:
                    dismiss();
                    break;

                case R.id.btnShare:
                    if (TextUtils.isEmpty(editShare.getText().toString().trim())) {
                        return;
                    }
                    String dr_msg = editShare.getText().toString().trim();
                    
                    String m = "";
                    for (int i = 0; i < dr_msg.length(); i++) {
                        String tm = unicodeEscaped(dr_msg.charAt(i));
                        if (tm != null && !tm.equals("null")) {
                            m += tm;
                        }

                    }

                    String dr_ttl = ctx.getString(R.string.app_name);
                    String t = "";
                    for (int i = 0; i < dr_ttl.length(); i++) {
                        String tt = unicodeEscaped(dr_ttl.charAt(i));
                        if (tt != null && !tt.equals("null")) {
                            t += tt;
                        }
                    }

                    String dr_lnk = String.valueOf(link);
                    String l = "";
                    for (int i = 0; i < dr_lnk.length(); i++) {
                        String tl = unicodeEscaped(dr_lnk.charAt(i));
                        if (tl != null && !tl.equals("null")) {
                            l += tl;
                        }
                    }

                    String data = "{\"auth\":{\"app\":\"%s\",\"apikey\":\"%s\"},\"method\":{\"say_post\":{\"poster_type\":\"0\",\"text\":\"%s\",\"link\":\"%s\",\"title\":\"%s\",\"pic_content\":\"%s\"}}}";
                    String request = String.format("https://api.draugiem.lv/v5/?data=" + data
                            , ctx.getString(R.string.dr_app_id)
                            , ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("dr_api_key", null)
                            , m
                            , l
                            , t
                            , ""); // This time we don't add image
                    try {
                        request = encodeUrl(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StringRequest stringRequest = new StringRequest(request,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    dialog.dismiss();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            }
                    );

                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
                    }
                    requestQueue.add(stringRequest);
                    break;

            }
        }
    };

    public String unicodeEscaped(char ch) {
        if (ch < 0x10) {
            return "\\u000" + Integer.toHexString(ch);
        } else if (ch < 0x100) {
            return "\\u00" + Integer.toHexString(ch);
        } else if (ch < 0x1000) {
            return "\\u0" + Integer.toHexString(ch);
        }
        return "\\u" + Integer.toHexString(ch);
    }

    public String unicodeEscaped(Character ch) {
        if (ch == null) {
            return null;
        }
        return unicodeEscaped((char) ch);
    }

    public String encodeUrl(String msg) throws MalformedURLException, URISyntaxException {
        // parse it with specific details
        URL url = new URL(msg);
        URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());

        // now rebuild URL from the individual components
        msg = uri.toURL().toString();

        return msg;
    }

}
