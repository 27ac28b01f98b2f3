// Stand-in for Minecraft: vertex buffers; the buffer source records each vertex, transformed by its
// matrix, and endBatch draws what was recorded.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource, VertexConsumer {
        private final List<Vector3f> pending = new ArrayList<>();
        public final List<Vector3f> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return this;
        }

        public void m_109911_() {
            drawn.addAll(pending);
            pending.clear();
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            pending.add(matrix.transformPosition(new Vector3f(x, y, z)));
            return this;
        }

        /**
         * Colour, texture, light and normal values are dropped; Minecraft's buffers store them per
         * vertex.
         */
        @Override
        public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
        }
    }
}
