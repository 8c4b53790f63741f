// Stand-in backend for tests and the start command: not the real service.
// Serves the images the server hands out (model icons under /static/...): small generated PNGs,
// one flat colour per name, so no image files are needed.
package server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Images {
    private Images() {
    }

    /** GET /static/NAME.png */
    static Reply serve(Req req) throws IOException {
        if (!req.path.endsWith(".png")) return Reply.notFound("/" + req.path);
        return Reply.bytes("image/png", png(req.path, 64, 64));
    }

    /** A w x h PNG in a colour derived from the seed, with a lighter band across the middle. */
    static byte[] png(String seed, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(0x404040 | (seed.hashCode() & 0x7f7f7f));
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(0, h / 3, w, h / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
