// Stands in for the app's image host (the IMAGE_URL_FORMAT of the configuration): menu images drawn
// on request.
package stubs.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * GET /x{size}/mobile_image/{name}.{ext}: a square PNG of the asked size (capped at 1024), filled
 * with a colour worked out from the image name, so each dish and category has its own picture.
 */
final class ImageEndpoints {

    /** Path part of IMAGE_URL_FORMAT; ConfigurationRepository fills {size}, {name} and {ext}. */
    static final String IMAGE_PATH_FORMAT = "/x{size}/mobile_image/{name}.{ext}";

    private ImageEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get(IMAGE_PATH_FORMAT, ImageEndpoints::image);
    }

    private static Reply image(Request request) throws IOException {
        int size;
        try {
            size = Integer.parseInt(request.pathParam("size"));
        } catch (NumberFormatException e) {
            throw new Request.BadRequest(404, "Unknown image size " + request.pathParam("size"));
        }
        if (size <= 0) {
            throw new Request.BadRequest(404, "Unknown image size " + size);
        }
        size = Math.min(size, 1024);
        String name = request.pathParam("name");
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        graphics.fillRect(0, 0, size, size);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }
}
