/** The host's part, played in one process: boots the mod as NeoForge would, and plays server, client and JEI. */
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import mezz.jei.api.*;
import mezz.jei.library.RecordingJei;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.registries.*;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ExampleHost {
    static {
        // The event bus logs through log4j's API; its simple logger stands in for a logging backend.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public final IEventBus bus = BusBuilder.builder().build();
    public final String modId;
    public final ModContainer container;
    public final MinecraftServer server = new MinecraftServer();
    public final Level serverLevel = new Level(false);
    public final Level clientLevel = new Level(true);
    public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    public final Map<PlayerModelType, AvatarRenderer> playerRenderers = new EnumMap<>(PlayerModelType.class);
    private final List<Class<?>> modClasses = new ArrayList<>();
    private final List<ConfigurationTask> configurationTasks;
    private final RandomSource random = new RandomSource(0L);

    private ExampleHost(Path gameDir) throws Exception {
        FMLPaths.CONFIGDIR.set(Files.createDirectories(gameDir.resolve("config")));
        // Game events and mod events share this one bus, unlike NeoForge, which keeps a separate
        // mod bus beside NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS = bus;
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().screen = null;
        URL modsToml = Util.classLoader().getResource("META-INF/neoforge.mods.toml");
        try (InputStreamReader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            modId = mods.getFirst().get("modId");
        }
        Path root = Util.resourcePath(modsToml).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                modClasses.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Util.classLoader()));
            }
        }
        container = new ModContainer(modId, bus);
        Class<?> modClass = modClasses.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        // Only a constructor that takes exactly (IEventBus, ModContainer) is found here, unlike
        // NeoForge, which also accepts constructors that take fewer of these or a Dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
        // Every subscriber class of the mod is registered on the one bus, whatever side it names,
        // unlike NeoForge, which skips classes whose Dist does not match.
        modClasses.stream().filter(type -> type.isAnnotationPresent(EventBusSubscriber.class)
                && type.getAnnotation(EventBusSubscriber.class).modid().equals(modId)).forEach(bus::register);

        NeoForgeRegistries.ATTACHMENT_TYPES.key();
        BuiltInRegistries.ALL.forEach(registry -> bus.post(new RegisterEvent(registry)));
        bus.post(new RegisterPayloadHandlersEvent());
        configurationTasks = bus.post(new RegisterConfigurationTasksEvent()).getTasks();
        bus.post(new RegisterMenuScreensEvent());
        for (PlayerModelType skin : PlayerModelType.values()) {
            playerRenderers.put(skin, new AvatarRenderer());
        }
        bus.post(new EntityRenderersEvent.AddLayers(playerRenderers));
        // Loot modifiers are read once from the class path at boot, and the list's replace flag is
        // ignored, unlike the game, which loads them again on each data reload.
        for (URL list : Collections.list(Util.classLoader().getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
            for (var entry : json(list).getAsJsonArray("entries")) {
                Identifier id = Identifier.parse(entry.getAsString());
                JsonObject modifier = json(Util.classLoader().getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json"));
                lootModifiers.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                        .getValue(Identifier.parse(modifier.get("type").getAsString())).decode(modifier));
            }
        }
        ServerLifecycleHooks.setCurrentServer(server);
    }

    private static JsonObject json(URL url) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static ExampleHost boot(Path gameDir) throws Exception { return new ExampleHost(gameDir); }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(serverLevel, name);
        if (Minecraft.getInstance().player == null) {
            Minecraft.getInstance().player = player;
        }
        for (ConfigurationTask task : configurationTasks) {
            player.connection.pendingTasks.add(task.type());
            // Each task must finish inside start, unlike NeoForge, where a task may stay pending
            // until the client answers.
            task.start(player.connection::send);
            if (player.connection.pendingTasks.contains(task.type())) {
                throw new IllegalStateException("Configuration task " + task.type().id() + " did not finish");
            }
        }
        player.connection.protocol = ConnectionProtocol.PLAY;
        server.getPlayerList().getPlayers().add(player);
        bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick() {
        // Only the Post player tick fires here; the game also posts PlayerTickEvent.Pre before
        // each player's tick.
        List.copyOf(server.getPlayerList().getPlayers()).forEach(player -> bus.post(new PlayerTickEvent.Post(player)));
    }

    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(serverLevel, old.getName());
        old.copyAttachmentsTo(player);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        players.set(players.indexOf(old), player);
        if (Minecraft.getInstance().player == old) {
            Minecraft.getInstance().player = player;
        }
        bus.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void startTracking(ServerPlayer observer, Entity target) {
        target.seenBy.add(observer);
        bus.post(new PlayerEvent.StartTracking(observer, target));
    }

    public void changeDimension(ServerPlayer player) { bus.post(new PlayerEvent.PlayerChangedDimensionEvent(player)); }

    public void reloadConfig() { container.reloadConfigs(); }

    public void logout(ServerPlayer player) {
        server.getPlayerList().getPlayers().remove(player);
        server.getPlayerList().getPlayers().forEach(other -> other.seenBy.remove(player));
        bus.post(new EntityLeaveLevelEvent(player, clientLevel));
        if (Minecraft.getInstance().player == player) {
            bus.post(new ClientPlayerNetworkEvent.LoggingOut());
            bus.post(new LevelEvent.Unload(clientLevel));
            Minecraft.getInstance().player = null;
        }
    }

    public List<ItemStack> kill(String mobId, ServerPlayer killer, int looting) {
        Entity victim = mobId.equals("minecraft:player") ? new ServerPlayer(serverLevel, "victim")
                : new Mob(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(mobId)), serverLevel);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), looting);
        killer.getInventory().setItem(0, sword);
        // The killer has no luck attribute here, so the context's luck is 0.
        LootContext context = new LootContext(serverLevel,
                Map.of(LootContextParams.THIS_ENTITY, victim, LootContextParams.ATTACKING_ENTITY, killer), 0.0F, random);
        ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
        for (IGlobalLootModifier modifier : lootModifiers) {
            drops = modifier.apply(drops, context);
        }
        return drops;
    }

    public InventoryScreen openInventory() {
        InventoryScreen screen = new InventoryScreen(Minecraft.getInstance().player);
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    public SubmitNodeCollector render(ServerPlayer player, float ageInTicks) {
        AvatarRenderState state = new AvatarRenderState();
        state.id = player.getId();
        state.ageInTicks = ageInTicks;
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Always uses the wide-arm renderer, whatever the player's skin model.
        playerRenderers.get(PlayerModelType.WIDE).submit(state, collector);
        return collector;
    }

    public RecordingJei jei() throws Exception {
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : modClasses) {
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                plugins.add((IModPlugin) type.getConstructor().newInstance());
            }
        }
        return RecordingJei.run(plugins);
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = boot(Path.of(args.length > 0 ? args[0] : "run"));
        ServerPlayer player = host.join("Dev");
        System.out.println("Loaded mod " + host.modId);
        BuiltInRegistries.ALL.forEach(registry -> registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(host.modId)).forEach(id -> System.out.println("Registered " + id)));
        try (Stream<Path> files = Files.list(FMLPaths.CONFIGDIR.get())) {
            files.sorted().forEach(file -> System.out.println("Config file " + file));
        }
        player.connection.sent.forEach(packet -> System.out.println("Sent to " + player.getName() + ": " + packet));
        host.lootModifiers.forEach(modifier -> System.out.println("Loot modifier " + modifier.getClass().getName()));
        PayloadRegistrar.registered().keySet().forEach(id -> System.out.println("Payload type " + id));
    }
}
