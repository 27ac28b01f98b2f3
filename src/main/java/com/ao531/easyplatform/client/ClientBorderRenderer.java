/*
 * Draws outlines of cuboid regions around registered center positions in the client world on every
 * frame. Callers add and remove regions with the static methods, which keep them in one concurrent
 * map keyed by position. onRenderLevel receives Forge's level render event and acts only at the
 * after-translucent-blocks stage. There it shifts the pose by the negated camera position and, for
 * each region, builds a chunk-aligned box and combines a distance fade with a time-based pulse.
 * Each of the twelve box edges becomes a thin four-sided prism coloured cyan to blue, each of the
 * eight corners gets a small gold cube, and every quad goes to one shared vertex consumer.
 */
package com.ao531.easyplatform.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "easyplatform", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientBorderRenderer {

    /**
     * A ConcurrentHashMap lets addBorder and removeBorder run while the render loop iterates the
     * values without a ConcurrentModificationException. Registering a key that is already present
     * replaces the earlier BorderInfo.
     */
    private static final Map<BlockPos, BorderInfo> activeBorders = new ConcurrentHashMap<>();
    /**
     * Full thickness of each edge prism in blocks; renderCrossLineGradient puts half of it, 0.06,
     * on each side of the edge line.
     */
    private static final float LINE_WIDTH = 0.12f;
    
    // Cyan to blue gradient
    private static final float[] COLOR_BOTTOM = {0.0f, 0.8f, 1.0f};  // Bright Cyan
    private static final float[] COLOR_TOP = {0.2f, 0.4f, 1.0f};      // Electric Blue-Purple
    private static final float[] CORNER_COLOR = {1.0f, 0.85f, 0.0f}; // Golden corners
    
    // Animation parameters
    private static final float PULSE_SPEED = 0.03f;
    /**
     * The pulse factor moves between these bounds, so edge brightness never drops below 60% of its
     * faded value.
     */
    private static final float PULSE_MIN = 0.6f;
    private static final float PULSE_MAX = 1.0f;
    /**
     * Edge alpha before fading: at full fade and the lowest pulse, edges get 0.85 × 1 × 0.6 =
     * 0.51.
     */
    private static final float BASE_ALPHA = 0.85f;
    /**
     * Corner alpha is scaled only by distance and not by the pulse, so the corner cubes stay more
     * opaque than the edges.
     */
    private static final float CORNER_ALPHA = 0.95f;

    /**
     * Immutable description of one region: a center block, a horizontal radius counted in chunks
     * and a vertical extent counted in blocks below and above the center.
     */
    public static class BorderInfo {
        public final BlockPos center;
        public final int chunkRadius;
        public final int verticalDown;
        public final int verticalUp;
        /**
         * Wall-clock milliseconds taken when the object is built; re-adding the same center
         * creates a new BorderInfo and so a new value.
         */
        public final long creationTime;

        public BorderInfo(BlockPos center, int chunkRadius, int verticalDown, int verticalUp) {
            this.center = center;
            this.chunkRadius = chunkRadius;
            this.verticalDown = verticalDown;
            this.verticalUp = verticalUp;
            this.creationTime = System.currentTimeMillis();
        }

        /**
         * Snaps the horizontal extent to whole 16-block chunks around the center's chunk and keeps
         * the vertical extent block-exact. Example: x = 37 gives chunk 2, and radius 1 covers
         * chunks 1 to 3, so minX = 16 and maxX = 63.
         */
        public AABB getBoundingBox() {
            // The arithmetic right shift by 4 divides by 16 rounding toward negative infinity, so
            // x = -5 lands in chunk -1, which spans -16 to -1.
            int centerChunkX = center.m_123341_() >> 4;
            int centerChunkZ = center.m_123343_() >> 4;
            
            int minX = (centerChunkX - chunkRadius) << 4;
            // Shifting back and adding 15 gives the last block of the outermost chunk, so the
            // width is always (2 × chunkRadius + 1) × 16 blocks.
            int maxX = ((centerChunkX + chunkRadius) << 4) + 15;
            int minZ = (centerChunkZ - chunkRadius) << 4;
            int maxZ = ((centerChunkZ + chunkRadius) << 4) + 15;
            
            // Example: center y 64 with verticalDown 10 and verticalUp 20 gives block rows 54 to
            // 84.
            int minY = center.m_123342_() - verticalDown;
            int maxY = center.m_123342_() + verticalUp;
            
            // The +1 on the max corner makes the box enclose the whole last block rather than stop
            // at its lower face, so the 63 from the example becomes 64.
            return new AABB(minX, minY, minZ, maxX + 1, maxY + 1, maxZ + 1);
        }
    }

    /**
     * The map key is center.m_7949_() while the stored BorderInfo keeps the passed center;
     * distance and bounds are computed from that stored center.
     */
    public static void addBorder(BlockPos center, int chunkRadius, int verticalDown, int verticalUp) {
        activeBorders.put(center.m_7949_(), new BorderInfo(center, chunkRadius, verticalDown, verticalUp));
    }

    /**
     * Looks up the passed position as given, so an entry is removed only if that position equals
     * the key addBorder stored.
     */
    public static void removeBorder(BlockPos center) {
        activeBorders.remove(center);
    }

    public static void removeAllBorders() {
        activeBorders.clear();
    }

    public static int getActiveBorderCount() {
        return activeBorders.size();
    }

    /**
     * Forge posts this event once for each render stage, so the stage check limits drawing to one
     * pass per frame, after translucent blocks.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.m_91087_();
        // Returns before the pose stack is pushed, so every path that pushes also pops below.
        if (mc.f_91074_ == null || activeBorders.isEmpty()) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
        Camera camera = event.getCamera();
        Vec3 cameraPos = camera.m_90583_();

        poseStack.m_85836_();
        // Translating by the negated camera position turns world-space box coordinates into
        // camera-relative ones for every matrix read inside the loop.
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        // One consumer for a single render type is shared by all borders, so every quad in the
        // frame goes into the same batch.
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110466_());
        // Seconds in the range 0 to 100, wrapping every 100 s. At PULSE_SPEED 0.03 the pulse
        // argument turns by 2π every 33.3 s, and 100 s is exactly 3 turns, so the pulse does not
        // jump at the wrap.
        float time = (System.currentTimeMillis() % 100000) / 1000.0f;

        for (BorderInfo border : activeBorders.values()) {
            renderBorder(poseStack, consumer, border, cameraPos, time);
        }

        // Runs only after every border has written its quads, and before the pose is popped.
        bufferSource.m_109911_();
        poseStack.m_85849_();
    }

    /**
     * Computes one brightness per border per frame and passes it to both the edge and the corner
     * drawing.
     */
    private static void renderBorder(PoseStack poseStack, VertexConsumer consumer, BorderInfo border, Vec3 cameraPos, float time) {
        AABB box = border.getBoundingBox();
        // The matrix already holds the camera translation from onRenderLevel, and every vertex
        // written below goes through it.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Fade out with distance from the camera
        double distance = cameraPos.m_82554_(new Vec3(border.center.m_123341_(), border.center.m_123342_(), border.center.m_123343_()));
        // The distance is measured to the center block, not to the box edges. Within 60 blocks the
        // fade stays at 1; at 120 blocks it is 0.5 and at 600 blocks 0.1. Math.max stops the
        // division from blowing up when the camera is inside the center block.
        float distanceFade = Math.min(1.0f, (float)(60.0 / Math.max(1.0, distance)));
        
        // Smooth pulsing effect
        float pulseValue = 0.5f + 0.5f * Mth.m_14031_(time * PULSE_SPEED * (float)Math.PI * 2.0f);
        // Maps pulseValue linearly onto PULSE_MIN to PULSE_MAX: 0 gives 0.6 and 1 gives 1.0.
        float pulse = PULSE_MIN + (PULSE_MAX - PULSE_MIN) * pulseValue;

        renderGradientBoxEdges(consumer, matrix, box, distanceFade * pulse);
        // Corners get the fade and the pulse separately because their alpha uses only the fade and
        // their color uses the pulse.
        renderCorners(consumer, matrix, box, distanceFade, pulse);
    }

    private static void renderGradientBoxEdges(VertexConsumer consumer, Matrix4f matrix, AABB box, float brightness) {
        float minX = (float) box.f_82288_, minY = (float) box.f_82289_, minZ = (float) box.f_82290_;
        float maxX = (float) box.f_82291_, maxY = (float) box.f_82292_, maxZ = (float) box.f_82293_;
        float w = LINE_WIDTH;
        // Brightness scales only the alpha here; the edge colors themselves do not pulse.
        float alpha = BASE_ALPHA * brightness;

        // Bottom face
        renderCrossLineGradient(consumer, matrix, minX, minY, minZ, maxX, minY, minZ, w, COLOR_BOTTOM, COLOR_BOTTOM, alpha);
        renderCrossLineGradient(consumer, matrix, maxX, minY, minZ, maxX, minY, maxZ, w, COLOR_BOTTOM, COLOR_BOTTOM, alpha);
        renderCrossLineGradient(consumer, matrix, maxX, minY, maxZ, minX, minY, maxZ, w, COLOR_BOTTOM, COLOR_BOTTOM, alpha);
        renderCrossLineGradient(consumer, matrix, minX, minY, maxZ, minX, minY, minZ, w, COLOR_BOTTOM, COLOR_BOTTOM, alpha);

        // Top face
        renderCrossLineGradient(consumer, matrix, minX, maxY, minZ, maxX, maxY, minZ, w, COLOR_TOP, COLOR_TOP, alpha);
        renderCrossLineGradient(consumer, matrix, maxX, maxY, minZ, maxX, maxY, maxZ, w, COLOR_TOP, COLOR_TOP, alpha);
        renderCrossLineGradient(consumer, matrix, maxX, maxY, maxZ, minX, maxY, maxZ, w, COLOR_TOP, COLOR_TOP, alpha);
        renderCrossLineGradient(consumer, matrix, minX, maxY, maxZ, minX, maxY, minZ, w, COLOR_TOP, COLOR_TOP, alpha);

        // Vertical edges with gradient
        renderCrossLineGradient(consumer, matrix, minX, minY, minZ, minX, maxY, minZ, w, COLOR_BOTTOM, COLOR_TOP, alpha);
        // These four vertical edges are the only calls that pass two different colors, so they run
        // from COLOR_BOTTOM at minY to COLOR_TOP at maxY.
        renderCrossLineGradient(consumer, matrix, maxX, minY, minZ, maxX, maxY, minZ, w, COLOR_BOTTOM, COLOR_TOP, alpha);
        renderCrossLineGradient(consumer, matrix, maxX, minY, maxZ, maxX, maxY, maxZ, w, COLOR_BOTTOM, COLOR_TOP, alpha);
        renderCrossLineGradient(consumer, matrix, minX, minY, maxZ, minX, maxY, maxZ, w, COLOR_BOTTOM, COLOR_TOP, alpha);
    }

    /**
     * Builds an open square tube of four side quads around the segment, with no end caps. It
     * chooses the cross-section axes from the segment's direction and checks vertical before X and
     * Z.
     */
    private static void renderCrossLineGradient(VertexConsumer consumer, Matrix4f matrix, 
                                           float x1, float y1, float z1, float x2, float y2, float z2, 
                                           float width, float[] color1, float[] color2, float a) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        float length = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Zero-length segments, for example when verticalDown + verticalUp is -1 and minY equals
        // maxY, draw nothing.
        if (length < 0.001f) return;

        float hw = width / 2;

        // Box edges are axis-aligned with integer lengths, so at most one of these flags is set. A
        // segment for which none is set draws nothing.
        boolean isVertical = Math.abs(dy) > 0.9f;
        boolean isXAligned = Math.abs(dx) > 0.9f;
        boolean isZAligned = Math.abs(dz) > 0.9f;

        // Render 4 quads forming a square cross-section with gradient
        
        if (isVertical) {
            // Quad 1: East face (gradient from bottom to top)
            quadGradient(consumer, matrix,
                x1 + hw, y1, z1 - hw, x1 + hw, y2, z1 - hw,
                x1 + hw, y2, z1 + hw, x1 + hw, y1, z1 + hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 2: West face (gradient from bottom to top)
            quadGradient(consumer, matrix,
                x1 - hw, y1, z1 + hw, x1 - hw, y2, z1 + hw,
                x1 - hw, y2, z1 - hw, x1 - hw, y1, z1 - hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 3: South face (gradient from bottom to top)
            quadGradient(consumer, matrix,
                x1 - hw, y1, z1 + hw, x1 - hw, y2, z1 + hw,
                x1 + hw, y2, z1 + hw, x1 + hw, y1, z1 + hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 4: North face (gradient from bottom to top)
            quadGradient(consumer, matrix,
                x1 + hw, y1, z1 - hw, x1 + hw, y2, z1 - hw,
                x1 - hw, y2, z1 - hw, x1 - hw, y1, z1 - hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
        } else if (isXAligned) {
            // Quad 1: Top face (gradient along X axis)
            quadGradient(consumer, matrix,
                x1, y1 + hw, z1 - hw, x2, y2 + hw, z2 - hw,
                x2, y2 + hw, z2 + hw, x1, y1 + hw, z1 + hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 2: Bottom face
            quadGradient(consumer, matrix,
                x1, y1 - hw, z1 + hw, x2, y2 - hw, z2 + hw,
                x2, y2 - hw, z2 - hw, x1, y1 - hw, z1 - hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 3: South face
            quadGradient(consumer, matrix,
                x1, y1 - hw, z1 + hw, x2, y2 - hw, z2 + hw,
                x2, y2 + hw, z2 + hw, x1, y1 + hw, z1 + hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 4: North face
            quadGradient(consumer, matrix,
                x1, y1 + hw, z1 - hw, x2, y2 + hw, z2 - hw,
                x2, y2 - hw, z2 - hw, x1, y1 - hw, z1 - hw,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
        } else if (isZAligned) {
            // Quad 1: Top face (gradient along Z axis)
            quadGradient(consumer, matrix,
                x1 - hw, y1 + hw, z1, x1 + hw, y1 + hw, z1,
                x2 + hw, y2 + hw, z2, x2 - hw, y2 + hw, z2,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 2: Bottom face
            quadGradient(consumer, matrix,
                x1 + hw, y1 - hw, z1, x1 - hw, y1 - hw, z1,
                x2 - hw, y2 - hw, z2, x2 + hw, y2 - hw, z2,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 3: East face
            quadGradient(consumer, matrix,
                x1 + hw, y1 - hw, z1, x1 + hw, y1 + hw, z1,
                x2 + hw, y2 + hw, z2, x2 + hw, y2 - hw, z2,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
            
            // Quad 4: West face
            quadGradient(consumer, matrix,
                x1 - hw, y1 + hw, z1, x1 - hw, y1 - hw, z1,
                x2 - hw, y2 - hw, z2, x2 - hw, y2 + hw, z2,
                color1[0], color1[1], color1[2], a, color2[0], color2[1], color2[2], a);
        }
    }

    /**
     * Places a cube of edge 0.35 centered on each of the eight box corners, so half of each cube
     * lies outside the box.
     */
    private static void renderCorners(VertexConsumer consumer, Matrix4f matrix, AABB box, float distanceFade, float pulse) {
        float size = 0.35f;
        float alpha = CORNER_ALPHA * distanceFade;
        // With pulse between 0.6 and 1.0 this stays between 0.88 and 1.0. At 0.88 the gold becomes
        // (0.88, 0.748, 0.0).
        float cornerBrightness = 0.7f + 0.3f * pulse;

        // The first four rows are the bottom corners at minY and the last four the top corners at
        // maxY, each going round min/min, max/min, max/max, min/max in x and z.
        float[][] corners = {
            {(float) box.f_82288_, (float) box.f_82289_, (float) box.f_82290_},
            {(float) box.f_82291_, (float) box.f_82289_, (float) box.f_82290_},
            {(float) box.f_82291_, (float) box.f_82289_, (float) box.f_82293_},
            {(float) box.f_82288_, (float) box.f_82289_, (float) box.f_82293_},
            {(float) box.f_82288_, (float) box.f_82292_, (float) box.f_82290_},
            {(float) box.f_82291_, (float) box.f_82292_, (float) box.f_82290_},
            {(float) box.f_82291_, (float) box.f_82292_, (float) box.f_82293_},
            {(float) box.f_82288_, (float) box.f_82292_, (float) box.f_82293_}
        };

        for (float[] corner : corners) {
            renderGlowCube(consumer, matrix, 
                corner[0], corner[1], corner[2], 
                size,
                CORNER_COLOR[0] * cornerBrightness, 
                CORNER_COLOR[1] * cornerBrightness, 
                CORNER_COLOR[2] * cornerBrightness, 
                alpha);
        }
    }

    /**
     * Writes six solid quads, one for each face of an axis-aligned cube of edge size centered on
     * (cx, cy, cz).
     */
    private static void renderGlowCube(VertexConsumer consumer, Matrix4f matrix,
                                   float cx, float cy, float cz, float size, float r, float g, float b, float a) {
        float hs = size / 2;
        
        // All 6 faces with proper winding
        quad(consumer, matrix, cx - hs, cy - hs, cz + hs, cx + hs, cy - hs, cz + hs, cx + hs, cy + hs, cz + hs, cx - hs, cy + hs, cz + hs, r, g, b, a);
        // Worked normal: v2 − v1 = (−0.35, 0, 0) and v4 − v1 = (0, 0.35, 0), and their cross
        // product is (0, 0, −0.1225). That normalizes to (0, 0, −1), the minus-z face, while the
        // face above it yields (0, 0, 1).
        quad(consumer, matrix, cx + hs, cy - hs, cz - hs, cx - hs, cy - hs, cz - hs, cx - hs, cy + hs, cz - hs, cx + hs, cy + hs, cz - hs, r, g, b, a);
        quad(consumer, matrix, cx - hs, cy - hs, cz - hs, cx - hs, cy - hs, cz + hs, cx - hs, cy + hs, cz + hs, cx - hs, cy + hs, cz - hs, r, g, b, a);
        quad(consumer, matrix, cx + hs, cy - hs, cz + hs, cx + hs, cy - hs, cz - hs, cx + hs, cy + hs, cz - hs, cx + hs, cy + hs, cz + hs, r, g, b, a);
        quad(consumer, matrix, cx - hs, cy - hs, cz - hs, cx + hs, cy - hs, cz - hs, cx + hs, cy - hs, cz + hs, cx - hs, cy - hs, cz + hs, r, g, b, a);
        quad(consumer, matrix, cx - hs, cy + hs, cz + hs, cx + hs, cy + hs, cz + hs, cx + hs, cy + hs, cz - hs, cx - hs, cy + hs, cz - hs, r, g, b, a);
    }

    // Gradient quad: vertices 1 and 4 take the first color, vertices 2 and 3 the second
    private static void quadGradient(VertexConsumer consumer, Matrix4f matrix,
                                float x1, float y1, float z1, float x2, float y2, float z2, 
                                float x3, float y3, float z3, float x4, float y4, float z4,
                                float r1, float g1, float b1, float a1,
                                float r2, float g2, float b2, float a2) {
        // The face normal is the cross product of the edges v1→v2 and v1→v4, so it depends on
        // vertex order: swapping v2 and v4 flips its sign.
        float dx1 = x2 - x1, dy1 = y2 - y1, dz1 = z2 - z1;
        float dx2 = x4 - x1, dy2 = y4 - y1, dz2 = z4 - z1;
        float nx = dy1 * dz2 - dz1 * dy2;
        float ny = dz1 * dx2 - dx1 * dz2;
        float nz = dx1 * dy2 - dy1 * dx2;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Below length 0.001 the quad is degenerate and its unnormalized, near-zero normal is
        // written as is.
        if (len > 0.001f) { nx /= len; ny /= len; nz /= len; }
        
        // Each vertex gets its position through the pose matrix, its color, a corner texture
        // coordinate that goes (0,0), (1,0), (1,1), (0,1) in vertex order, the fixed pairs (0,10)
        // and (240,240) and the shared normal. The chain ends that vertex.
        consumer.m_252986_(matrix, x1, y1, z1).m_85950_(r1, g1, b1, a1).m_7421_(0.0f, 0.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x2, y2, z2).m_85950_(r2, g2, b2, a2).m_7421_(1.0f, 0.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x3, y3, z3).m_85950_(r2, g2, b2, a2).m_7421_(1.0f, 1.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x4, y4, z4).m_85950_(r1, g1, b1, a1).m_7421_(0.0f, 1.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
    }

    // Solid color quad for corners
    private static void quad(VertexConsumer consumer, Matrix4f matrix,
                              float x1, float y1, float z1, float x2, float y2, float z2, 
                              float x3, float y3, float z3, float x4, float y4, float z4,
                              float r, float g, float b, float a) {
        // Same normal calculation as quadGradient, but one color is used for all four vertices.
        float dx1 = x2 - x1, dy1 = y2 - y1, dz1 = z2 - z1;
        float dx2 = x4 - x1, dy2 = y4 - y1, dz2 = z4 - z1;
        float nx = dy1 * dz2 - dz1 * dy2;
        float ny = dz1 * dx2 - dx1 * dz2;
        float nz = dx1 * dy2 - dy1 * dx2;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len > 0.001f) { nx /= len; ny /= len; nz /= len; }
        
        consumer.m_252986_(matrix, x1, y1, z1).m_85950_(r, g, b, a).m_7421_(0.0f, 0.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x2, y2, z2).m_85950_(r, g, b, a).m_7421_(1.0f, 0.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x3, y3, z3).m_85950_(r, g, b, a).m_7421_(1.0f, 1.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
        consumer.m_252986_(matrix, x4, y4, z4).m_85950_(r, g, b, a).m_7421_(0.0f, 1.0f).m_7122_(0, 10).m_7120_(240, 240).m_5601_(nx, ny, nz).m_5752_();
    }
}
