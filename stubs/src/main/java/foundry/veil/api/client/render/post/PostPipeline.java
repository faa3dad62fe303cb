package foundry.veil.api.client.render.post;

import java.util.List;

import net.minecraft.class_2960;

// Stand-in for Veil's PostPipeline: its id and the programs of its stages.
public interface PostPipeline { class_2960 id(); List<class_2960> stageShaders(); }
