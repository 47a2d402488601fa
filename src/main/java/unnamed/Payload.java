package unnamed;

/** The body of a 9P reply, after size[4] type[1] tag[2] (NinePFileServer.writeMessage). */
public interface Payload {
    void writeTo(PacketWriter w);
}
